/*
 * Handles each polled photo coloring result: a video URL yields progress 100, then success or
 * failure after the URL check; otherwise the shared progress counter creeps up.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class PhotoColoringAsyncResult2(private val tagTaskID: Ref.ObjectRef<String>, private val callback: RequestCallback, private val progress: Ref.IntRef) : (ResultDataOss?) -> Unit {
    override fun invoke(ossResult: ResultDataOss?) {
        //查看是否停止执行任务
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            // Cancelled tasks get no callbacks.
            return
        }
        if (ossResult?.video_url !=null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(ossResult.video_url)) {
                callback.onTaskProcessSucceed(ossResult.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Each empty poll adds 5, capped at 90: starting from 20, that takes 14 polls.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
