package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class PixlationErrorHandler(val callback: RequestCallback) : ((Throwable?) -> Unit) {
    override fun invoke(it: Throwable?) {
        // Errors without a message are reported by their string form.
        it?.let {
            (it.message ?: it.toString()).let {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
            }
        }
    }
}
