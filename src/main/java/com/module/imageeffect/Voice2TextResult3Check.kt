/*
 * Decides polling for each fetched result: code 10000 stops it, 100602 keeps polling, and any
 * other code throws, which fails the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

internal object Voice2TextResult3Check :
        Function1<ResultDataOss, Boolean> {
    override fun invoke(result: ResultDataOss): Boolean {
        return when (result.code) {
            10000 -> true
            100602 -> false
            else -> throw Exception(ImageEffectModule.getTaskIdResultException(result.message, "生成失败"))
        }
    }

}
