/*
 * Handles each polled result. A result carrying video_url finishes the task with progress 100,
 * then success or a fixed failure message depending on checkResultUrl. Any other result only
 * advances the progress.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class TransTextOfOnerResult4(private val callback: RequestCallback, private val progress: Ref.IntRef) :
        Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url))
                callback.onTaskProcessSucceed(oss.video_url)
            else
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
        } else {
            // Progress moves in steps of 4 while below 94, then jumps to 99: 90 becomes 94, 94
            // becomes 99, and 99 stays 99.
            progress.element = if (progress.element < 94) progress.element + 4 else 99
            callback.onProgress(progress.element)
        }
    }

}
