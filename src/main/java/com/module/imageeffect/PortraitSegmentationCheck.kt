/*
 * Filters polled portrait segmentation results: code 10000 passes and ends polling, 100602 returns
 * false so the interval keeps polling, and any other code throws, ending the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

/**
 * 描述：检查轮询结果 (成功 或者继续轮询 或者 抛出异常结束)
 */
internal object PortraitSegmentationCheck : (ResultDataOss) -> Boolean {

    override fun invoke(it: ResultDataOss): Boolean {
        //10000 成功，100602 继续轮询，其他抛出异常结束
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    it.message,
                    "人像分割处理失败"
                )
            )
        }
        return it.code == 10000
    }
}
