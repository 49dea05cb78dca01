/*
 * Handles each poll result of a face-replacement task, and does nothing once the task tag is no
 * longer active. A result with a video URL reports progress 100, then success or failure depending
 * on the URL check. Any other result raises the shared progress counter by 5 while it is below 90.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

/**
 * @description 轮询结果回调，更新进度
 */
internal class ReplaceFaceOfRoopMultipProgressCallback(private val tagTaskID:ObjectRef<String>,
                                                       private val callback: RequestCallback,
                                                       private val progress:IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(it: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            if (it?.video_url != null) {
                callback.onProgress(100)
                if(ImageEffectModule.checkResultUrl(it.video_url)){
                    callback.onTaskProcessSucceed(it.video_url)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // Starting from 35, eleven empty polls reach 90, and the counter then holds there.
                if (progress.element < 90){
                    progress.element += 5
                    callback.onProgress(progress.element)
                }
            }
        }
    }
}
