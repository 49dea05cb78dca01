/*
 * Handles each polled ControlNet result while the tagged task is still active. A present videoUrl
 * reports 100 and then success or failure, as decided by checkResultUrl; otherwise it reports a
 * stepped progress value.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataEntity
import kotlin.jvm.internal.Ref

internal class ContorlNetOrigResult5(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef,
) : Function1<ResultDataEntity?, Unit> {
    override fun invoke(entity: ResultDataEntity?) {
        // Once the task ID is no longer active, results are dropped without any callback.
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            if (entity?.data?.videoUrl != null) {
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(entity.data!!.videoUrl)) {
                    callback.onTaskProcessSucceed(entity.data!!.videoUrl)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // Progress rises by 3 while below 96 and then holds at 99 until a URL arrives; for
                // example, 93 becomes 96, and 96 becomes 99.
                if (progress.element < 96)
                    progress.element += 3
                else
                    progress.element = 99
                callback.onProgress(progress.element)
            }
        }
    }
}
