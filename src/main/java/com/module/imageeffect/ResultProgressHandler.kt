/*
 * Reacts to each polled result. One carrying video_url reports 100 and then succeeds or fails by
 * checkResultUrl; one without it moves progress toward 90.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

internal class ResultProgressHandler(
    private val callback: RequestCallback,
    private val progress: IntRef
) : Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (oss?.video_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Progress rises by 5 and stops at 90. From the 20 that TaskResultPoller sets,
            // fourteen results without video_url reach 90, and later ones report nothing.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
