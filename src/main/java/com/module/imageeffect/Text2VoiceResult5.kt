/*
 * Turns a stream error into one failure callback whose text passes through
 * ImageEffectModule.callbackExceptionDo.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class Text2VoiceResult5(
    private val callback: RequestCallback
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // A null error reports nothing.
        e?.let { error ->
            val message = error.message ?: error.toString()
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
        }
    }
}
