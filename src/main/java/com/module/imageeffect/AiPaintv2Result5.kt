/*
 * Turns each polled task result into callback updates, but only while the task's tag is still
 * active. A video URL gives progress 100, then success or failure by the URL check; otherwise
 * progress advances.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataEntity
import kotlin.jvm.internal.Ref

class AiPaintv2Result5(private val tagTaskID: Ref.ObjectRef<String>,
                       private val callback: RequestCallback,
                       private val progress: Ref.IntRef) : Function1<ResultDataEntity?, Unit> {
    override fun invoke(entity: ResultDataEntity?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element))
            if (entity?.data?.videoUrl != null) {//已生成
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(entity.data.videoUrl))
                    callback.onTaskProcessSucceed(entity.data.videoUrl)
                else
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            } else {//未生成继续轮询
                // Adds 3 below 96, else holds at 99: 93 gives 96, and 96 gives 99.
                progress.element = if (progress.element < 96) progress.element + 3 else 99
                callback.onProgress(progress.element)
            }
    }
}
