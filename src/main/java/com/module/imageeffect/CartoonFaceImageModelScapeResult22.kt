/*
 * Filters polled results. Code 10000 passes, 100602 is dropped as pending, and any other code
 * throws. A result for a task that is no longer active also throws.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.entity.ResultDataOss

internal class CartoonFaceImageModelScapeResult22(
    private val tagTaskID: ObjectRef<String>
) : (ResultDataOss) -> Boolean {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code != 10000
            && it.code != 100602
        ) {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    it.message, "生成失败"
                )
            )
        }
        // Cancellation is checked after the code check, so a result with an unknown code reports
        // the service error rather than the cancellation.
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        return it.code == 10000
    }
}
