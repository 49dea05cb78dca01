/*
 * Passes an error's message through callbackExceptionDo and reports it to the callback as a task
 * failure; a null error or message reports nothing.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class AgeChangeErrorTwo(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        e?.message?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
