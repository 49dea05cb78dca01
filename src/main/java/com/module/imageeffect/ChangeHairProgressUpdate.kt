/*
 * Handles a polled result while the task tag is still active: a video URL ends the task at 100
 * with success or failure, depending on ImageEffectModule.checkResultUrl, and any other result
 * nudges progress.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class ChangeHairProgressUpdate(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(it: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            if (it?.video_url != null) {
                callback.onProgress(100)
                // 检查Url合法
                if (ImageEffectModule.checkResultUrl(it.video_url)) {
                    callback.onTaskProcessSucceed(it.video_url)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // Progress grows in steps of 5 up to 90, so 30 becomes 35 and 85 becomes 90, after
                // which no more updates are sent.
                if (progress.element < 90) {
                    progress.element += 5
                    callback.onProgress(progress.element)
                }
            }
        }
    }
}
