package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class ResultErrorCallback(
    private val callback: RequestCallback
): Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // An error with no message is reported to the callback by its description.
        e?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it.message ?: it.toString()))
        }
    }
}
