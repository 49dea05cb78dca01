/*
 * Decides whether photo-clear polling stops. Codes other than 10000 and 100602 fail the stream. A
 * deregistered task fails with "任务取消". Returning true on 10000 lets takeUntil emit that item and
 * complete.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

/**
 * 轮询结果判定
 */
internal class PhotoClearAsyncResultCheck(
    private val tagTaskID: Ref.ObjectRef<String>
) : Function1<ResultDataOss, Boolean> {
    override fun invoke(it: ResultDataOss): Boolean {
        // 当请求失败时抛出异常
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    it.message,
                    "生成失败"
                )
            )
        }
        // 任务已取消
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            // This is checked after the code check, so a bad code is reported as that failure even
            // if the task was cancelled.
            throw Exception("任务取消")
        }
        // A code of 100602 returns false and polling continues.
        return it.code == 10000
    }
}
