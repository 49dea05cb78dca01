package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class IntelligencePoemErrorHandler(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // A null error reports nothing; otherwise the message, or the error's string form when it
        // has none, is passed unchanged.
        (error?.message ?: error?.toString())?.let {
            callback.onTaskProcessFailure(it)
        }
    }
}
