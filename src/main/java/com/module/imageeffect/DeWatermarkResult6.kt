/*
 * Reports each polled result to the callback. A response with video_url ends the task at progress
 * 100, as success or failure depending on checkResultUrl. An empty response advances the progress
 * instead.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class DeWatermarkResult6(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss?.video_url)) {
                callback.onTaskProcessSucceed(oss?.video_url!!)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Progress rises by 5 for each empty poll and stops at 90. For example, 85 becomes 90,
            // and there are no more updates until the URL arrives.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
