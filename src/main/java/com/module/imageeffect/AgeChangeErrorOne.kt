package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class AgeChangeErrorOne(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    /**
     * A null error reports nothing; one without a message reports its string form.
     */
    override fun invoke(e: Throwable?) {
        (e?.message ?: e?.toString())?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it)) }
    }
}
