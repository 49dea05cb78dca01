/*
 * Handles each polled result for the subscriber. It reports progress or the final outcome to the
 * callback, but only while the module still marks the tag as active.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ImageEffectModuleAgeChanging2VideoResult7(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Lambda<Unit>(1), Function1<ResultDataOss?, Unit> {
    override fun invoke(oss: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            // A non-null video URL means the job is done. Progress jumps to 100, then the module
            // validates the URL before success or failure is reported.
            val resultData = oss?.video_url
            if (resultData != null) {
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl( resultData)) {
                    callback.onTaskProcessSucceed(resultData)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // With no URL yet, progress rises by 5 per poll until it reaches 90 or more. For
                // example, 85 becomes 90 and then holds, while 88 becomes 93.
                if (progress.element < 90) {
                    progress.element += 5
                    callback.onProgress(progress.element)
                }
            }
        }
    }


}
