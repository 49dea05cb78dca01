package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class DeWatermarkResult7(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // Errors without a message are reported by their string form.
        (e?.message ?: e?.toString())?.let {
            callback.onTaskProcessFailure(
                ImageEffectModule.callbackExceptionDo(it)
            )
        }
    }
}
