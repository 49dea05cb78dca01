package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * A throwable with a null message produces no failure callback at all.
 */
internal class FaceReplacementError(val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        e?.message?.let {
            val callbackEx = ImageEffectModule.callbackExceptionDo(it)
            callback.onTaskProcessFailure(callbackEx)
        }
    }
}
