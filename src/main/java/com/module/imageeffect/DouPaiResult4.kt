package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class DouPaiResult4(private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // Every error reaches the callback. A null value passes silently.
        e?.let {
            callback.onTaskProcessFailure(
                ImageEffectModule.callbackExceptionDo(it.message ?: it.toString())
            )
        }
    }
}
