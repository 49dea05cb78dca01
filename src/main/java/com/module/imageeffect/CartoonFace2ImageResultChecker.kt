/*
 * Decides when polling for the image result ends. It returns true on code 10000 to stop, returns
 * false on 100602 to keep polling, and throws on any other code, on a cancelled tag or on timeout.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class CartoonFace2ImageResultChecker(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val time: Ref.LongRef
) : (ResultDataOss) -> Boolean {

    override fun invoke(it: ResultDataOss): Boolean {
        when {
            it.code != 10000 && it.code != 100602 -> {
                throw Exception(
                    ImageEffectModule.getTaskIdResultException(
                        msg = it.message,
                        prefix = "生成失败"
                    )
                )
            }

            !ImageEffectModule.getReqTaskIdState(tagTaskID.element) -> {
                //用户取消
                throw Exception("任务取消")
            }

            // CartoonFace2ImageTaskStarter sets time when the task id arrives, so this fails once
            // more than 120 s have passed since then.
            System.currentTimeMillis() - time.element > 120000L -> {
                throw Exception("请求超时")
            }

            else -> {
                return it.code == 10000
            }
        }
    }

}
