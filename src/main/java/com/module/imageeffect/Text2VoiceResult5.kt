package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class Text2VoiceResult5(
    private val callback: RequestCallback
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // A null error, or one without a message, reports nothing.
        e?.message?.let { message ->
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
        }
    }
}
