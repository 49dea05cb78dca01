package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class PictureDefoggingResult2(private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A throwable without a message is reported by its string form.
        (throwable?.message ?: throwable?.toString())?.let { message ->
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
        }
    }
}
