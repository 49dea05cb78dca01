/*
 * Decides when polling ends. Code 10000 returns true, and 100602 returns false so polling
 * continues. Any other code throws, which fails the stream with getTaskIdResultException's
 * message.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

internal object DouPaiResult2Check : Function1<ResultDataOss, Boolean> {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code == 10000 || it.code == 100602) {
            return it.code == 10000
        } else {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    it.message,
                    "生成失败"
                )
            )
        }
    }
}
