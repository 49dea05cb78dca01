/*
 * Reports polled results: one with video_url gives progress 100, then success if checkResultUrl
 * accepts it or failure otherwise; one without it advances shared progress by 5.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

/**
 * 描述：检查轮询结果 (onNext)
 */
internal class PortraitSegmentationSuccessHandler(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : (ResultDataOss?) -> Unit {

    override fun invoke(oss: ResultDataOss?) {

        if (oss?.video_url != null) {
            //回调结果地址
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // At 85 one step gives 90; from 90 up progress stays put, so 100 is reported only with
            // a result URL.
            if (progress.element < 90) {
                progress.element = progress.element + 5
                callback.onProgress(progress.element)
            }
        }

    }
}
