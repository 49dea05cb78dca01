package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class ImageTxtDiscernErrorHandler(private val callback: RequestCallback) :
    Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // A null error sends no failure callback; a null message gives the error's string form.
        (error?.message ?: error?.toString())?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
