package com.module.imageeffect

import kotlin.jvm.functions.Function1

import com.module.imageeffect.callback.RequestCallback

internal class GenderChangeErrorHandler(private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // An error without a message reaches no callback method.
        e?.message?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
