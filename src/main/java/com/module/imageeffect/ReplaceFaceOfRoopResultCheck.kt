/*
 * Filters polled results. Codes other than 10000 and 100602 throw with the server message, and a
 * cancelled task throws. Only 10000 passes, so take(1) ends polling.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

/**
 * code 既不是 10000 也不是 100602 时抛出异常，任务已取消时也抛出异常
 * @return true：只有code为10000才返回成功，否则继续轮询
 */
internal class ReplaceFaceOfRoopResultCheck(
    private val tagTaskID: Ref.ObjectRef<String>
) : (ResultDataOss) -> Boolean {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    it.message,
                    "生成失败"
                )
            )
        }
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        // A 100602 result returns false, so polling goes on.
        return it.code == 10000
    }
}
