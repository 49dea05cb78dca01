package com.module.imageeffect

import com.module.imageeffect.callback.SpleeterRequestCallback

class SpleeterErrorHandler(private val callback: SpleeterRequestCallback) : Function1<Throwable?, Unit> {
    override operator fun invoke(e: Throwable?) {
        // A null throwable, or one without a message, sends no failure callback.
        e?.message?.run {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(this))
        }
    }
}
