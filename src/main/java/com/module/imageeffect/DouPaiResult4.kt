package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class DouPaiResult4(private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // Only errors that carry a message reach the callback. Others pass silently.
        e?.message?.let {
            callback.onTaskProcessFailure(
                ImageEffectModule.callbackExceptionDo(it)
            )
        }
    }
}
