/*
 * Handles each polled photo clear result while its tag is still accepted: a video_url finishes the
 * task, otherwise progress creeps up.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PhotoClearSuccessHandler2(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Lambda<Unit>(1), Function1<ResultDataOss?, kotlin.Unit> {
    override operator fun invoke(oss: ResultDataOss?) {
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) return

        if (oss?.video_url != null) {
            callback.onProgress(100)
            // Progress reads 100 even when this URL check then fails.
            if (ImageEffectModule.checkResultUrl(oss.video_url!!)) {
                callback.onTaskProcessSucceed(oss.video_url!!)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Steps of 5 capped at 90: from 20, fourteen polls reach 90, then later polls report
            // nothing.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
