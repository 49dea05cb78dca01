package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class ResultErrorCallback(
    private val callback: RequestCallback
): Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // An error with no message is dropped and the callback is not told.
        e?.message?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
