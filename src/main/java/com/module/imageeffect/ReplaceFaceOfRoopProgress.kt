/*
 * Reacts to each polled result, but only while the task is still registered. A video URL ends the
 * job: it reports 100% and then success or failure, as the URL check decides. A result without one
 * nudges progress up by 5.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class ReplaceFaceOfRoopProgress(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(p1: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            if (p1?.video_url != null) {
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(p1.video_url)) {
                    callback.onTaskProcessSucceed(p1.video_url)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
