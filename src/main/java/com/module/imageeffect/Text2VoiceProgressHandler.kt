/*
 * Handles each polled text-to-voice result. A result carrying video_url ends the task, with
 * success or failure decided by ImageEffectModule.checkResultUrl. Any other result moves the
 * shared progress counter forward.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class Text2VoiceProgressHandler(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef,
) : Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        //查询是否成功.
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                //失败
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            //进度条.
            if (progress.element < 90) {
                // Progress rises by 5 for each empty poll only while below 90: for example, 85
                // becomes 90, and later polls then report nothing.
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
