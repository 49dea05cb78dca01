package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class NoiseReductionErrorHandler(private val callback: RequestCallback) :
    ((Throwable?) -> Unit) {
    override fun invoke(t: Throwable?) {
        // A null throwable, or one without a message, produces no callback.
        t?.let {
            it.message?.let {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
            }
        }
    }
}
