package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import io.reactivex.functions.Consumer

class PhotoColoringErrorHandler(private val callback: RequestCallback) : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        // A throwable without a message is reported by its string form.
        (it?.message ?: it?.toString())?.let { msg -> callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(msg)) }
    }
}
