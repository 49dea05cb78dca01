/*
 * Handles each polled cartoon face result while the tagged task is still active in
 * ImageEffectModule. A result with a video_url sets progress to 100, then reports success or
 * failure depending on checkResultUrl. A result without a URL advances progress.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

internal class CartoonFaceImageModelScapeResult3(
    private val tagTaskID: ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(it: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            if (null != it?.video_url) {
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(it.video_url)) {
                    callback.onTaskProcessSucceed(it.video_url)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // Each result without a URL adds 5, capped at 90. Starting from the 35 set after
                // upload, progress goes 40, 45 and so on up to 90, then stays there.
                if (progress.element < 90) {
                    progress.element = progress.element + 5
                    callback.onProgress(progress.element)
                }
            }
        }
    }
}
