/*
 * Handles each polled result: one carrying a URL ends the task through the callback, and an empty
 * or null one nudges the shared progress counter so the user sees movement while waiting.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

/**
 * Reports the finished result, or advances the progress by 5 up to 90 while waiting.
 */
internal class Text2VoiceResult14(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : (ResultDataOss?) -> Unit {

    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            // 100 is reported before the URL check, so it is sent even when the task then fails.
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Capped at 90: starting from 30, twelve empty results reach 90 and later ones report
            // nothing.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
