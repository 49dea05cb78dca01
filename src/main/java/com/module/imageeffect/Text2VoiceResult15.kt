package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class Text2VoiceResult15(
    private val callback: RequestCallback
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // A null error, or one with no message, reports nothing.
        e?.message?.let { message ->
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
        }
    }
}
