package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class IntelligencePoemErrorHandler(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // A null error or message reports nothing; otherwise the message is passed unchanged.
        error?.message?.let {
            callback.onTaskProcessFailure(it)
        }
    }
}
