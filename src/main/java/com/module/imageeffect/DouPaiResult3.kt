/*
 * Turns each polled result into callback events. A response with video_url ends the task at
 * progress 100, as success or failure depending on checkResultUrl. Otherwise progress is advanced.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class DouPaiResult3(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef,
) : Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss?.video_url)) {
                callback.onTaskProcessSucceed(oss?.video_url!!)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Each empty poll adds 5 until progress reaches 90. Starting from 20, that takes 14
            // polls, and later empty polls report nothing.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
