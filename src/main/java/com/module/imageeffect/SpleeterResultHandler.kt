/*
 * Handles each polled separation result. A result with a video URL reports 100, then success with
 * both the video and cover URLs, or failure if the URL check rejects it.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef

import com.module.imageeffect.callback.SpleeterRequestCallback
import com.module.imageeffect.entity.ResultDataOss

internal class SpleeterResultHandler(
    val callback: SpleeterRequestCallback,
    val progress: IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(it: ResultDataOss?) {
        if (it?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(it.video_url)) {
                callback.onTaskProcessSucceed(it.video_url, it.cover_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Grows in steps of 5 and is capped by this check: starting from 30, it reaches 90
            // after 12 results without a URL and stays there.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
