package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class TransTextOfBaidu3(private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // Errors without a message use their string form. The text passes through
        // callbackExceptionDo first.
        (p1?.message ?: p1?.toString())?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it)) }
    }
}
