package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class PixlationErrorHandler(val callback: RequestCallback) : ((Throwable?) -> Unit) {
    override fun invoke(it: Throwable?) {
        // Errors without a message are dropped, so no failure callback fires.
        it?.let {
            it.message?.let {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
            }
        }
    }
}
