/*
 * Builds the handler for poll results: a video URL reports 100% and then succeeds or fails
 * according to the URL check.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref.IntRef

/**
 * 轮询接口 完成
 */
internal fun Image3DResult5(callback: RequestCallback, progress: IntRef): (ResultDataOss?) -> Unit = { it ->
    if (it?.video_url != null) {
        callback.onProgress(100)
        if (ImageEffectModule.checkResultUrl(it.video_url)) {
            callback.onTaskProcessSucceed(it.video_url)
        } else {
            callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
        }
    } else {
        // Without a URL, progress rises by 5 while below 90, so 50 becomes 55 and 88 becomes 93;
        // from 90 on nothing is reported.
        if (progress.element < 90) {
            progress.element += 5
            callback.onProgress(progress.element)
        }
    }
}
