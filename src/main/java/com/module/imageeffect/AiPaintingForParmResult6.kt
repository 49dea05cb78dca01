/*
 * Error handler for the painting flow: it forwards the error message to onTaskProcessFailure,
 * except when isCancel is set and the tagged ID is no longer active.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.callback.RequestCallback

internal class AiPaintingForParmResult6(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val isCancel: Ref.BooleanRef,
    private val callback: RequestCallback
) :
    Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // A null throwable reports nothing; one without a message reports its string form.
        var msg = throwable?.let { it.message ?: it.toString() }
        if (msg != null) {
            if (ImageEffectModule.getReqTaskIdState(tagTaskID.element).not() && isCancel.element) {
                // In that inactive case only this one message is reported, replaced by another
                // text; every other message is dropped silently.
                if (msg == "上传失败") {
                    msg = "图片不合规"
                } else return
            }
            callback.onTaskProcessFailure(msg)
        }
    }
}
