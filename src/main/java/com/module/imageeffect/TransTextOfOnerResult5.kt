package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class TransTextOfOnerResult5(private val callback: RequestCallback) :
        Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // Errors without a message reach the callback by their string form.
        (error?.message ?: error?.toString())?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }

}
