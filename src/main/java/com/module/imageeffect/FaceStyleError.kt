package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * A null throwable or a null message produces no callback.
 */
internal class FaceStyleError(val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        e?.message?.let {
            val callbackEx = ImageEffectModule.callbackExceptionDo(it)
            callback.onTaskProcessFailure(callbackEx)
        }
    }
}
