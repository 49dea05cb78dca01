/*
 * Serves as the takeUntil predicate of the style polling: true passes the finished result on and
 * completes the stream, while a throw errors it.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

/**
 * 判断任务是否执行完成
 */
internal object FaceStyleCheck : Function1<ResultDataOss, Boolean>{
    override fun invoke(it: ResultDataOss): Boolean {
        //10000表示完成，100602继续轮询，其余状态码视为失败
        if (it.code != 10000 && it.code != 100602) {
            throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "生成失败"))
        }

        return it.code == 10000
    }
}
