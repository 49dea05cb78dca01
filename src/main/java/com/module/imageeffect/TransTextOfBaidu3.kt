package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class TransTextOfBaidu3(private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // Errors without a message are dropped. The text passes through callbackExceptionDo first.
        p1?.message?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it)) }
    }
}
