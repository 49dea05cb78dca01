/*
 * Turns an error from the hair-change chain into a failure callback, but only while no task tag is
 * set or ImageEffectModule.getReqTaskIdState still returns true for the tag; otherwise the error
 * is dropped.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

internal class ChangeHairErrorHandler(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : (Throwable?) -> Unit {
    /**
     * A null throwable produces no callback at all.
     */
    override fun invoke(throwable: Throwable?) {
        // Errors with a null message are reported by their description.
        throwable?.let { error ->
            val message = error.message ?: error.toString()
            // 非任务取消
            if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                callback.onTaskProcessFailure(
                    ImageEffectModule.callbackExceptionDo(message)
                )
            }
        }
    }
}
