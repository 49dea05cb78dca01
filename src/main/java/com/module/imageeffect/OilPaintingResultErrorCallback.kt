/*
 * Reports a failed oil painting result stream to the callback, using the throwable's message or,
 * without one, its string form.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * 未知异常回调
 */
internal class OilPaintingResultErrorCallback(private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // A null throwable reports no failure.
        e?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it.message ?: it.toString())) }
    }
}
