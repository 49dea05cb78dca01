/*
 * Handles each polled result by advancing the caller's progress and, once a video URL is present,
 * reporting success or failure.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AgeChanging2ImageResult3(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Lambda<Unit>(1), Function1<ResultDataOss?, Unit> {
    override fun invoke(it: ResultDataOss?) {
        // Results for a task that is no longer active are dropped without any callback.
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            return
        }

        if (it?.video_url != null) {
            callback.onProgress(100)
            // A URL that fails checkResultUrl is reported as a failure after progress has already
            // been sent as 100.
            if (ImageEffectModule.checkResultUrl(it.video_url)) {
                callback.onTaskProcessSucceed(it.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Still processing: advance the progress in steps of 5 up to 90
            if (progress.element < 90) {
                // The check happens before adding, so progress can pass 90 once: from 80 the ticks
                // give 85, 90, then hold; from 88 one tick gives 93.
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
