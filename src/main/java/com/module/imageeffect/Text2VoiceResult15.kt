package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class Text2VoiceResult15(
    private val callback: RequestCallback
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // A null error reports nothing; one with no message reports its string form.
        (e?.message ?: e?.toString())?.let { message ->
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
        }
    }
}
