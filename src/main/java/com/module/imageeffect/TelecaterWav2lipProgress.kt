/*
 * Handles each polled result record. Once a video URL is present, it reports 100 and then success
 * or failure according to checkResultUrl. Until then, it raises the shared progress counter.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

class TelecaterWav2lipProgress(private val callback: RequestCallback, private val progress: Ref.IntRef) : Function1<ResultDataOss?, Unit> {
    override operator fun invoke(oss: ResultDataOss?) {
        oss?.video_url?.run {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(this)) {
                callback.onTaskProcessSucceed(this)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } ?: run {
            // Still waiting: advance the progress by 5, capped below 95
            if (progress.element < 90) {
                // Starting from 30, this reports 35, 40, … up to 90, and after that it reports
                // nothing further.
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
