/*
 * Forwards an error from the cartoon face stream to the callback, passing its text through
 * ImageEffectModule.callbackExceptionDo. A null throwable produces no call.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback

internal class CartoonFaceImageModelScapeResult4(
    private val tagTaskID: ObjectRef<String>,
    private val callback: RequestCallback
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        // Errors with a null message are reported by their string form.
        (it?.message ?: it?.toString())?.let {
            // An empty tag is reported unconditionally. Otherwise the error is reported only while
            // the tagged task is still active, so cancelled tasks stay silent.
            if ((tagTaskID.element.isEmpty()) || ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                callback.onTaskProcessFailure(
                    ImageEffectModule.callbackExceptionDo(
                        it
                    )
                )
            }
        }
    }
}
