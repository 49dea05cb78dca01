/*
 * Reports each polled text-to-image result to the callback, but only while the tagged task id is
 * still registered as active in ImageEffectModule; after that, results are dropped silently. A
 * result with video_url finishes the task, and anything else advances progress.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class TextToImageResultHandler(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef,
) : Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            //查询是否成功.
            if (oss?.video_url != null) {
                //成功
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                    callback.onTaskProcessSucceed(oss.video_url)
                } else {
                    //失败
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                //正在生成中..
                if (progress.element < 96) {
                    // Progress climbs by 3 per poll below 96 and then pins at 99: for example, 93
                    // becomes 96 and then 99, and 99 is reported again on each later poll.
                    progress.element += 3
                } else {
                    progress.element = 99
                }
                //推进进度.
                callback.onProgress(progress.element)
            }
        }
    }
}
