package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class ResultErrorHandler(
    private val callback: RequestCallback
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // Errors without a message are dropped and never reach the callback.
        e?.message?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it)) }
    }
}
