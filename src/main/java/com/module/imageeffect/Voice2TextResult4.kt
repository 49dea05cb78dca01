/*
 * Handles each polled result. A video_url means completion, reported as progress 100 and then
 * success or a fixed failure message depending on checkResultUrl; otherwise progress may advance.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class Voice2TextResult4(val callback: RequestCallback, val progress: Ref.IntRef) :
        Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url))
                callback.onTaskProcessSucceed(oss.video_url)
            else
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
        } else {
            when {
                // Progress moves in steps of 5 only while below 90: 85 becomes 90, and after that
                // no further progress is reported until a result arrives.
                progress.element < 90 -> {
                    progress.element += 5
                    callback.onProgress(progress.element)
                }
            }
        }
    }

}
