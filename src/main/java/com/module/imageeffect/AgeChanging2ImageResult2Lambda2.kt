/*
 * Decides, for each polled result, whether polling stops, keeps going or fails.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AgeChanging2ImageResult2Lambda2(private val tagTaskID: Ref.ObjectRef<String>) :
    Lambda<Boolean>(1), Function1<ResultDataOss, Boolean> {
    override fun invoke(it: ResultDataOss): Boolean {
        // Any code other than 10000 and 100602 aborts with an error built from the server message;
        // 100602 keeps polling.
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    it.message,
                    "生成失败"
                )
            )
        }
        // A task whose tagged id is no longer active ends the stream with an error, even if its
        // result has arrived.
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        return it.code == 10000
    }
}
