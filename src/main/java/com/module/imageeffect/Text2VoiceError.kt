package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class Text2VoiceError(private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override operator fun invoke(e: Throwable?) {
        // A null throwable sends no failure callback; one without a message sends its string form.
        (e?.message ?: e?.toString())?.run {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(this))
        }
    }
}
