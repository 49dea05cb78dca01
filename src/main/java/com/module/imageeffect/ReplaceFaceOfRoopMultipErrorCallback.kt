package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback

/**
 * @description 任务失败回调
 */
internal class ReplaceFaceOfRoopMultipErrorCallback(private val tagTaskID:ObjectRef<String>, private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (it != null) {
            val msg = it.message ?: it.toString()
            // Errors without a message are reported by their type. An empty tag is always reported; a set tag is
            // reported only while its task is not cancelled.
            if (msg != null) {
                if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                    callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(msg))
                }
            }
        }
    }
}
