/*
 * Reacts to each polled replacement result: one with video_url reports 100 and then succeeds or
 * fails per checkResultUrl; any other result raises the shared progress by 5.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class FaceReplacementSuccess(val callback: RequestCallback, val progress: Ref.IntRef) : Function1<ResultDataOss?, Unit> {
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
            // This check caps the progress: 85 becomes 90, and from 90 on no further progress is
            // sent.
            if (progress.element < 90) {
                progress.element = progress.element + 5
                callback.onProgress(progress.element)
            }
        }
    }
}
