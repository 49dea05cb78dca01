package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * A null throwable produces no callback; one with a null message reports its string form.
 */
internal class FaceStyleError(val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        (e?.message ?: e?.toString())?.let {
            val callbackEx = ImageEffectModule.callbackExceptionDo(it)
            callback.onTaskProcessFailure(callbackEx)
        }
    }
}
