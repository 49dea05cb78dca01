package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal class SimSwapErrorHandler(val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        // If the throwable is null, no failure is reported.
        it?.let { e -> e.message ?: e.toString() }?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
