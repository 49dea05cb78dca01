package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class Voice2TextResult5(val callback: RequestCallback) :
        Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // Errors without a message are reported using their string form.
        error?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it.message ?: it.toString()))
        }
    }

}
