/*
 * Returns true on code 10000 to end video polling and false on 100602 to keep it going. It throws
 * on any other code or once the tag fails getReqTaskIdState. Unlike the image checker, it has no
 * time limit.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class CartoonFace2VideoResultChecker(
    private val tagTaskID: Ref.ObjectRef<String>
) : (ResultDataOss) -> Boolean {

    override fun invoke(it: ResultDataOss): Boolean {
        when {
            it.code != 100602 && it.code != 10000 -> {
                throw Exception(ImageEffectModule.getTaskIdResultException(msg = it.message, prefix = "合成失败"))
            }
            !ImageEffectModule.getReqTaskIdState(tagTaskID.element) -> {//用户取消
                throw Exception("任务取消")
            }
            else -> {
                return it.code == 10000
            }
        }
    }

}
