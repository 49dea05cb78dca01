/*
 * Handles each result only while its task ID is still registered. A reply with a video URL sets
 * progress to 100, then succeeds or fails on the URL check; without a URL, progress advances.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

class TextToImageResult6(private val tagTaskID: Ref.ObjectRef<String>,
                         private val callback: RequestCallback,
                         private val progress: Ref.IntRef) : (ResultDataOss?)->Unit {
    override fun invoke(oss: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            val videoUrl = oss?.video_url
            if (videoUrl != null) {
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(videoUrl)) {
                    callback.onTaskProcessSucceed(videoUrl)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // Adds 3 per call until the value reaches 96 or more, then holds at 99; from 90
                // the sequence is 93, 96, 99, 99.
                progress.element = if (progress.element >= 96) 99 else progress.element + 3
                callback.onProgress(progress.element)
            }
        }
    }
}
