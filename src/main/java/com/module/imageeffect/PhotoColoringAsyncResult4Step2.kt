/*
 * Stop condition for polling: code 10000 ends it after emitting that item, and 100602 keeps
 * polling. Any other code, or a cancelled tag, throws and fails the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class PhotoColoringAsyncResult4Step2(private val tagTaskID: Ref.ObjectRef<String>) : (ResultDataOss) -> Boolean {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "生成失败"))
        }
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        return it.code == 10000
    }
}
