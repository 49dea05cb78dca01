/*
 * Handles each polled status record. A non-null video URL reports 100, then success or failure
 * according to checkResultUrl. A null record, null data or null URL counts as still waiting and
 * raises the shared progress.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataEntity
import kotlin.jvm.internal.Ref

class Text2VideoProgress(private val callback: RequestCallback, private val progress: Ref.IntRef) : Function1<ResultDataEntity?, Unit> {
    override operator fun invoke(entity: ResultDataEntity?) {
        entity?.data?.videoUrl?.run {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(this)) {
                callback.onTaskProcessSucceed(this)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } ?: run {
            // Still waiting: advance the progress by 5, capped below 95
            if (progress.element < 90) {
                // Starting from 30, this reports 35, 40, … 90, and then stays silent.
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
