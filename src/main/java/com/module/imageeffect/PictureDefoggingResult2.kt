package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class PictureDefoggingResult2(private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A throwable without a message produces no failure callback.
        throwable?.message?.let { message ->
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
        }
    }
}
