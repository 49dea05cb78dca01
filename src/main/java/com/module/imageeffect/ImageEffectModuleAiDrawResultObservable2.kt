/*
 * Error handler for the draw-result request. It passes the error's message to the callback, or
 * "failure" when the message is null.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestAiDrawResultCallback
import kotlin.jvm.internal.Lambda

internal class ImageEffectModuleAiDrawResultObservable2(private val callback: RequestAiDrawResultCallback) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.onRequestFailure(
            if (it.message == null) {
                "failure"
            } else {
                // An empty message is passed through as it is, not replaced by "failure".
                it.message.toString()
            }
        )
    }

}
