/*
 * Stop test for the ControlNet poll: status -1 or an inactive task ID throws and ends the stream
 * with an error, and status 2 completes it.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataEntity
import kotlin.jvm.internal.Ref

internal class ContorlNetOrigResult4Check(
    private val tagTaskID: Ref.ObjectRef<String>
) : Function1<ResultDataEntity, Boolean> {
    override fun invoke(it: ResultDataEntity): Boolean {
        if (it.data!!.status == -1)
            throw Exception("生成失败")
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element))
            throw Exception("任务取消")
        // Any other status returns false, so polling goes on.
        return it.data!!.status == 2
    }
}
