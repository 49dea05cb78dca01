/*
 * Reports each poll result of the resolution change. A result with a video URL yields progress
 * 100, then success or failure by the URL check. Otherwise the shared progress rises by 5 while it
 * is below 90.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss

/**
 * @description 分辨率变更结果
 */
internal class ResolutionChangeSuccessCallback(private val callback: RequestCallback,
                                               private val progress:IntRef
) : (ResultDataOss?) -> Unit {
    override fun invoke(it: ResultDataOss?) {
        if (it?.video_url != null) {
            callback.onProgress(100)
            if(ImageEffectModule.checkResultUrl(it.video_url)){
                callback.onTaskProcessSucceed(it.video_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // For example, 85 becomes 90, and 90 stays unchanged.
            if (progress.element < 90){
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
