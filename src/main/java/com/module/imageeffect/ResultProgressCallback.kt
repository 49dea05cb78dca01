/*
 * Handles each polled result. One carrying a video URL reports 100% progress and then success or
 * failure based on the URL check. Results without a URL raise the shared progress by 5, stopping
 * at 90.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

class ResultProgressCallback(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
): Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if(oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Progress stops at 90: for example, 85 becomes 90, and after that any further results
            // without a URL report nothing.
            if(progress.element < 90) {
                progress.element = progress.element + 5
                callback.onProgress(progress.element)
            }
        }
    }
}
