package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * Errors without a message are dropped and no failure callback is sent.
 */
internal fun HumanAnimeResult2(callback: RequestCallback): (Throwable?) -> Unit = {
    it?.message?.let {
        callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
    }
}
