package com.module.imageeffect

import kotlin.jvm.functions.Function1

import com.module.imageeffect.callback.RequestCallback

internal class GenderChangeErrorHandler(private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // An error without a message is reported by its description; a null error reaches no callback method.
        (e?.message ?: e?.toString())?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
