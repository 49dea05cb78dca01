/*
 * Builds a result handler that finishes the task when a video URL arrives, or otherwise advances a
 * shared progress counter so that repeated empty results keep the reported progress moving.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.util.RandomUntil
import kotlin.jvm.internal.Ref.IntRef

internal fun HandWritingEraseSubscribe6(
    callback: RequestCallback,
    progress: IntRef
): (entity: ResultDataEntity?) -> Unit = { entity ->
    if (entity?.data?.videoUrl != null) {
        callback.onProgress(100)
        if (ImageEffectModule.checkResultUrl(entity.data.videoUrl)) {
            callback.onTaskProcessSucceed(entity.data.videoUrl)
        } else {
            callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
        }
    } else {
        // From 93 upward the value is pinned at 99, so only the branch with a URL ever reports
        // 100.
        progress.element = if (progress.element < 93) {
            progress.element + RandomUntil.getNum(3, 7)
        } else {
            99
        }
        callback.onProgress(progress.element)
    }
}
