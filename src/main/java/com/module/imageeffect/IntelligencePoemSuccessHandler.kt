/*
 * Handles each polled result. A video_url finishes the task with progress 100, then success or
 * failure by the URL check; without one, progress advances.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

class IntelligencePoemSuccessHandler(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        val url = oss?.video_url
        if (url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(url)) {
                callback.onTaskProcessSucceed(url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Adds 4 while progress is below 94, otherwise jumps to 99. For example, 90 becomes
            // 94, then 99, and 99 stays 99 on later ticks.
            progress.element = if (progress.element < 94) progress.element + 4 else 99
            callback.onProgress(progress.element)
        }
    }
}
