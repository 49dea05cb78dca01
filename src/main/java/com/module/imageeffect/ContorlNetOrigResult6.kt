package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

// 判断是否取消 取消了则只回调上传失败
internal class ContorlNetOrigResult6(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val isCancel: Ref.BooleanRef,
    private val callback: RequestCallback,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // A null error gives no callback; a null message gives the error's string form.
        var errorMsg = e?.message ?: e?.toString() ?: return
        // For an unregistered tag with isCancel set, only 上传失败 is reported, renamed 图片不合规.
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element) && isCancel.element) {
            if (errorMsg != "上传失败")
                return
            errorMsg = "图片不合规"
        }
        callback.onTaskProcessFailure(errorMsg)
    }
}
