/*
 * Handles each polled result. A result with a video URL reports 100, then success or failure
 * depending on the URL check; a result without one only advances the shared progress.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

internal class SimSwapResultHandler(
    val callback: RequestCallback,
    val progress: IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(it: ResultDataOss?) {
        if (it?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(it.video_url)) {
                callback.onTaskProcessSucceed(it.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Grows in steps of 5 and is capped by this check: starting from 20, it reaches 90
            // after 14 results without a URL, then stays at 90 until one arrives.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
