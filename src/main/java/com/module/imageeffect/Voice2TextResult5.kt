package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class Voice2TextResult5(val callback: RequestCallback) :
        Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // Errors without a message are dropped and never reach the callback.
        error?.message?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }

}
