/*
 * Filters polled results: code 10000 passes, 100602 is dropped so polling goes on, and any other
 * code throws to end the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

/**
 * 结果过滤
 */
internal object OilPaintingResultCheck: Function1<ResultDataOss, Boolean> {
    override fun invoke(it: ResultDataOss): Boolean {
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "油画任务失败"))
        }
        return it.code == 10000
    }
}
