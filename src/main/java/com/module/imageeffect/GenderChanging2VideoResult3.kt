/*
 * Consumes each polled video result. It reports 100 plus the URL or a failure once video_url is
 * set, and otherwise advances a shared progress value.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

internal class GenderChanging2VideoResult3(
    private val tagTaskID: Ref.ObjectRef<String?>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(oss: ResultDataOss?) {
        // Nothing is reported for a tag that is no longer active, which keeps cancelled tasks
        // quiet.
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element!!)) {
            return
        }

        if (oss?.video_url != null) { // 合成视频成功

            callback.onProgress(100)

            if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                //返回合成视频链接
                callback.onTaskProcessSucceed(oss.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Progress rises by 5 per pending result and stops once it reaches 90. For example, 85
            // becomes 90 and then no longer moves.
            if (progress.element < 90) {
                progress.element = progress.element + 5
                callback.onProgress(progress.element)
            }
        }
    }
}
