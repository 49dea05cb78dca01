/*
 * Reports each polled result to the callback. A video URL ends the task with progress 100, then
 * success or failure by the URL check; otherwise progress creeps upward.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataEntity
import kotlin.jvm.internal.Ref

class ImageTxtDiscernSuccessHandler(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Function1<ResultDataEntity?, Unit> {
    override fun invoke(entity: ResultDataEntity?) {
        val url = entity?.data?.videoUrl
        if (url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(url)) {
                callback.onTaskProcessSucceed(url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Progress moves in steps of 5 and stops at 90. For example, from 80 it goes to 85 and
            // then 90, with no further updates until a URL arrives.
            if (progress.element < 90) {
                progress.element = progress.element + 5
                callback.onProgress(progress.element)
            }
        }
    }
}
