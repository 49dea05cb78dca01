package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class NoiseReductionErrorHandler(private val callback: RequestCallback) :
    ((Throwable?) -> Unit) {
    override fun invoke(t: Throwable?) {
        // A null throwable produces no callback; one without a message reports its string form.
        t?.let {
            (it.message ?: it.toString()).let {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
            }
        }
    }
}
