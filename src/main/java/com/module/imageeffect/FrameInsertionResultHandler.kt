/*
 * Reports each frame insertion poll result: a video URL ends the task with success or failure;
 * otherwise the progress value is raised.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.util.RandomUntil

internal class FrameInsertionResultHandler(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Function1<ResultDataOss?, Unit> {

    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url ?: "")
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // At 93 or above progress is set to 99; below that it grows by RandomUntil.getNum(3,
            // 7), so 50 becomes 50 plus that amount.
            progress.element = if (progress.element >= 93) 99 else progress.element + RandomUntil.getNum(3, 7)
            callback.onProgress(progress.element)
        }
    }
}
