package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

class AiPaintv2Result6(private val tagTaskID: Ref.ObjectRef<String>,
                       private val isCancel: Ref.BooleanRef,
                       private val callback: RequestCallback) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // A null error is never reported; a null message gives the error's string form.
        (e?.message ?: e?.toString())?.let {
            var message = it
            // A cancelled task only reports an upload failure, as a non-compliant image
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element) && isCancel.element) {
                if (message != "上传失败") return
                message = "图片不合规"
            }
            // Reached whenever the tag is still active or isCancel is false.
            callback.onTaskProcessFailure(message)
        }
    }
}
