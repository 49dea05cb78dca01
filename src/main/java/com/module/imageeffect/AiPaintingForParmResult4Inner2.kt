/*
 * Stop condition for the OSS polling: it throws when the tagged ID is no longer an active request
 * in ImageEffectModule, and otherwise stops once video_url is set.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ResultDataOss

internal class AiPaintingForParmResult4Inner2(
    private val tagTaskID: Ref.ObjectRef<String>,
) : Function1<ResultDataOss, Boolean> {
    override fun invoke(it1: ResultDataOss): Boolean {
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        return it1.video_url != null
    }
}
