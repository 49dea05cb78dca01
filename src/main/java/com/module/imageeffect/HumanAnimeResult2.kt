package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * Errors without a message are reported by their string form.
 */
internal fun HumanAnimeResult2(callback: RequestCallback): (Throwable?) -> Unit = {
    (it?.message ?: it?.toString())?.let {
        callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
    }
}
