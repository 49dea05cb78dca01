/*
 * Decides when polling stops. Code 10000 returns true (done) and 100602 returns false (keep
 * polling). Any other code throws with the message from getTaskIdResultException, falling back to
 * "生成失败".
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

internal object PorTraitStlTraCheckCode :
    Function1<ResultDataOss, Boolean> {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code != 100602 && it.code != 10000) {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    it.message,
                    "生成失败"
                )
            )
        }
        return it.code == 10000
    }
}
