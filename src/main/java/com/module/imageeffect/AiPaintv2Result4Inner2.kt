/*
 * Stop condition for v2 polling: status -1 throws, an inactive tagged ID throws, and otherwise
 * polling stops once status equals 2.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ResultDataEntity

internal class AiPaintv2Result4Inner2(
    private val tagTaskID: Ref.ObjectRef<String>,
) : Function1<ResultDataEntity, Boolean> {
    override fun invoke(it1: ResultDataEntity): Boolean {
        // Status -1 is checked before cancellation, so a failure is raised even after the ID is
        // deactivated; a status such as 1 keeps polling.
        return when (it1.data.status) {
            -1 -> {
                //失败

                throw Exception("生成失败")
            }

            else -> {
                if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                    throw Exception("任务取消")
                }
                it1.data.status == 2
            }
        }
    }
}
