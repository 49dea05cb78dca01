package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class ImageTxtDiscernErrorHandler(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // A null error or a null message sends no failure callback at all.
        error?.message?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
