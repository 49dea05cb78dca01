/*
 * Handles each polled style result: a video_url first reports 100, then succeeds or fails by
 * checkResultUrl; any result without one adds 5 to the shared progress.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class FaceStyleSuccess(val callback: RequestCallback, val progress: Ref.IntRef) : Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {

            callback.onProgress(100)

            val isDs = ImageEffectModule.checkResultUrl(oss.video_url)
            if (isDs){
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // This keeps progress below 100: 85 goes to 90, after which results without a URL
            // report nothing.
            if (progress.element < 90) {
                progress.element = progress.element + 5
                callback.onProgress(progress.element)
            }
        }
    }
}
