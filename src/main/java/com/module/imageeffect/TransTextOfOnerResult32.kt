/*
 * Stateless filter for polled replies: codes 10000 and 100602 pass the check, any other code fails
 * the stream, and only 10000 is emitted.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

object TransTextOfOnerResult32 : (ResultDataOss)->Boolean {
    override fun invoke(it: ResultDataOss): Boolean {
        when (it.code) {
            10000, 100602 -> {}
            else -> throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "合成失败"))
        }
        return it.code == 10000
    }
}
