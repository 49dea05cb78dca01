/*
 * Handles each polled OSS result while the tagged task is still active. A video URL reports 100%
 * progress, then success or failure depending on ImageEffectModule.checkResultUrl; otherwise
 * progress creeps forward.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

internal class AiPaintingForParmResult5(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) :
    Function1<ResultDataOss?, Unit> {
    override fun invoke(resultDataOss: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            val url = resultDataOss?.video_url
            if (url != null) {
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(url)) {
                    callback.onTaskProcessSucceed(url)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // Each empty poll adds 3 until the value reaches 96 or more, then it is pinned at
                // 99, so a pending task never shows 100; for example 93 becomes 96, then 99, then
                // stays at 99.
                if (progress.element < 96) {
                    progress.element += 3
                } else {
                    progress.element = 99
                }
                callback.onProgress(progress.element)
            }
        }
    }

}
