/*
 * Passes a non-null throwable's message to onTaskProcessFailure through callbackExceptionDo, using
 * its toString when the message is null.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class GenderTypeErrorHandler(
    private val callback: RequestCallback,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // A null error reports nothing to the callback.
        e?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it.message ?: it.toString()))
        }
    }
}
