/*
 * Stop condition for result polling: code 10000 returns true and 100602 returns false to keep
 * polling, both only while the tag id is active; otherwise it throws.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class AiPaintingParamResultCheck(
    private val tagTaskID: Ref.ObjectRef<String>
) : (ResultDataOss) -> Boolean {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code == 100602 || it.code == 10000) {
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) throw Exception("任务取消")
            return it.code == 10000
        } else {
            // Any other code fails the stream with text built from the server message and a
            // fallback that ends in the code.
            throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "转化失败" + it.code))
        }
    }
}
