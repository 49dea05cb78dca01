/*
 * Decides when polling ends: 10000 gives true and 100602 gives false while the tag id is active,
 * an inactive id throws, and any other code throws with the server message or a fallback that
 * carries the code.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class AiPaintingResultCheck(
    private val tagTaskID: Ref.ObjectRef<String>,
) : (ResultDataOss) -> Boolean {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code == 100602 || it.code == 10000) {
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) throw Exception("任务取消")
            return it.code == 10000
        } else {
            throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "转化失败" + it.code))
        }
    }
}
