package com.module.imageeffect

import kotlin.jvm.functions.Function1

import com.module.imageeffect.callback.RequestCallback

internal class FrameInsertionErrorHandler(private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // An error with no message reports its string form to the callback.
        (e?.message ?: e?.toString())?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
