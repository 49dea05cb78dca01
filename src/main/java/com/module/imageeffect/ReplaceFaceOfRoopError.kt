package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

/**
 * 取消任务也会走到这个通知，在这里判断下任务状态再回调失败
 */
internal class ReplaceFaceOfRoopError(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        // A null error is dropped; an error without a message is reported by its description. An
        // empty tag means no task ID was issued yet, so
        // the failure is reported whatever the task state.
        (it?.message ?: it?.toString())?.let { msg ->
            if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(
                    tagTaskID.element
                )
            ) {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(msg))
            }
        }
    }
}
