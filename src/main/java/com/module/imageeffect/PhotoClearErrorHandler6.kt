/*
 * Error consumer for a photo clear request that forwards the throwable to the callback as a
 * failure, after formatting it with callbackExceptionDo.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PhotoClearErrorHandler6(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : Lambda<Unit>(1), Function1<Throwable?, kotlin.Unit> {
    override operator fun invoke(throwable: Throwable?) {
        val exceptionMsg = throwable?.let { it.message ?: it.toString() }
        // A null throwable produces no callback; one without a message is reported by its description.
        if (exceptionMsg != null)
            // The tagged ID is read through its Ref at call time, so a value written later by the
            // task mapper counts; empty means report regardless, otherwise getReqTaskIdState must
            // return true.
            if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(exceptionMsg))
            }
    }
}
