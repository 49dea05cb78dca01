/*
 * Decides whether a polled result finishes the task: any code other than 10000 or 100602, or a tag
 * that is no longer active, throws and ends polling with an error.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class ChangeHairResultCheck(
    private val tagTaskID: Ref.ObjectRef<String>
) : (
    ResultDataOss
) -> Boolean {
    override fun invoke(it: ResultDataOss): Boolean {
        // 10000 处理成功
        // 100602 处理中
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "生成失败"))
        }
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        // Only 10000 passes; 100602 returns false, so the item is dropped and polling goes on.
        return it.code == 10000
    }
}
