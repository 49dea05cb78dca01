package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * 异常回调
 */
internal fun Image3DResult6(callback: RequestCallback): (Throwable?) -> Unit = {
    it?.message?.let {
        // Errors with a null message are dropped without a failure callback.
        callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
    }
}
