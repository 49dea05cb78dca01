/*
 * Decides when result polling stops: code 10000 ends it, 100602 keeps it going, and any other code
 * throws, which ends the stream with an error.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

internal object PixlationResultCheckHandler : ((ResultDataOss) -> Boolean) {
    override fun invoke(it: ResultDataOss): Boolean {
        when (it.code) {
            100602 -> return false
            10000 -> return true
            else -> {
                throw Exception(
                    ImageEffectModule.getTaskIdResultException(
                        it.message,
                        "合成失败"
                    )
                )
            }
        }
    }
}
