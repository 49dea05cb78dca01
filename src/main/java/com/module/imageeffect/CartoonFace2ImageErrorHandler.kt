package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

internal class CartoonFace2ImageErrorHandler(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        val message = it?.let { e -> e.message ?: e.toString() }
        // A null error is dropped; one without a message reports its string form. An empty tag
        // means no task id yet, so the error is still reported.
        if (message != null
            && (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(tagTaskID.element))
        ) {
            //接口轮询不停止，用户主动停止不再输出
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
        }
    }

}
