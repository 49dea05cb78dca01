/*
 * Handles each polled result: a video_url finishes the task once checkResultUrl accepts it, and a
 * missing video_url moves the shared progress up.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class PixlationResultHandler(
    val callback: RequestCallback, val progress: Ref.IntRef
) : ((ResultDataOss?) -> Unit) {
    override fun invoke(it: ResultDataOss?) {
        it?.video_url?.let {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(it)) callback.onTaskProcessSucceed(it)
            else callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
        } ?: kotlin.run {
            // Progress rises in steps of 5 and stops at 90, so starting from 50, eight empty polls
            // bring it to 90 and later polls report nothing.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
