package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * A throwable with a null message is reported using its string form.
 */
internal class FaceReplacementError(val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        (e?.message ?: e.toString()).let {
            val callbackEx = ImageEffectModule.callbackExceptionDo(it)
            callback.onTaskProcessFailure(callbackEx)
        }
    }
}
