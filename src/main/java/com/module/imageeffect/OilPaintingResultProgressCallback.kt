/*
 * Reports polled oil painting results: a video_url leads to progress 100 and then success or
 * failure by ImageEffectModule.checkResultUrl; otherwise progress advances.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

/**
 * 结果成功回调
 */
internal class OilPaintingResultProgressCallback(private val callback: RequestCallback, private val progress: Ref.IntRef): Function1<ResultDataOss?, Unit> {

    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Progress grows by 5 up to 90: from 30, twelve results without video_url reach 90,
            // after which no further progress is sent.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }

}
