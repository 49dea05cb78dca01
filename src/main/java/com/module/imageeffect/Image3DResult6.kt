package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * 异常回调
 */
internal fun Image3DResult6(callback: RequestCallback): (Throwable?) -> Unit = {
    (it?.message ?: it?.toString())?.let {
        // Errors with a null message fall back to the exception's description.
        callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
    }
}
