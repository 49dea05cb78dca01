/*
 * Stop test for the polling stream: a failure code or a cancelled task ends it with an error, and
 * success ends it normally.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ImageEffectModuleAgeChanging2VideoResult6_2(private val tagTaskID: Ref.ObjectRef<String>) : Lambda<Boolean>(1),
    Function1<ResultDataOss, Boolean> {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code == 100603) {
            throw Exception("合成失败")
        }
        // A tag the module no longer marks as active counts as cancelled.
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        // Any other code returns false, so polling continues.
        return (it.code == 10000)

    }


}
