/*
 * Turns a pipeline error into a failure callback, using the text of the throwable or, failing
 * that, its string form.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

internal class AiPaintingError(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val isCancel: Ref.BooleanRef,
    private val callback: RequestCallback
    ) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        var message = e?.let { it.message ?: it.toString() }
        // A null throwable is dropped silently; one without a message reports its string form.
        if (message == null) return
        // When the tag id is reported inactive after registration set isCancel, only a message
        // exactly equal to that literal is still reported, replaced by a fixed text; any other
        // message is dropped.
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element) && isCancel.element) {
            if (message != "上传失败") return
            message = "图片不合规"
        }

        this.callback.onTaskProcessFailure(message)
    }

}
