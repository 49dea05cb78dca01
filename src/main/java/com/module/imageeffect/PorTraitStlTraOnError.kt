/*
 * Reports a non-null error to the callback as a task failure, using its message or, when it has
 * none, its string form.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class PorTraitStlTraOnError(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    /**
     * A null error reports nothing.
     */
    override fun invoke(e: Throwable?) {
        e?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it.message ?: it.toString())) }
    }
}
