/*
 * Handles each polled result. A video_url means progress 100, then success or failure depending on
 * checkResultUrl. A result without a video_url only moves the shared progress forward.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

internal class PorTraitStlTraOnSuccess(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) :
    Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            //校验resultData
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Adds 5 for each unfinished poll while below 90. From 35 this gives 40, 45 and so on
            // up to 90, where it holds. From 88 it would reach 93.
            if (progress.element < 90) {
                progress.element = progress.element + 5
                callback.onProgress(progress.element)
            }
        }
    }
}
