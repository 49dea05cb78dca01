/*
 * Stop test for result polling: code 10000 ends it, 100602 keeps polling, and any other code
 * throws with a getTaskIdResultException message.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

internal object DeWatermarkResult5Check : Function1<ResultDataOss, Boolean> {
    override fun invoke(it1: ResultDataOss): Boolean {
        if (it1.code != 10000 && it1.code != 100602)
            throw Exception(ImageEffectModule.getTaskIdResultException(it1.message, "生成失败"))
        return it1.code == 10000
    }
}
