package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import fOtSK.ewBy6n.oCVJUf.AnFDQSk

class PhotoColoringErrorHandler(private val callback: RequestCallback) : AnFDQSk<Throwable> {
    override fun accept(it: Throwable?) {
        // A throwable without a message produces no callback at all.
        it?.message?.let { msg -> callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(msg)) }
    }
}
