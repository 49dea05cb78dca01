/*
 * Handles each poll result. A non-null videoUrl sets progress to 100 and reports success or
 * failure, depending on checkResultUrl. A result without a url nudges the shared progress upward
 * instead.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataEntity
import kotlin.jvm.internal.Ref

internal class GenderTypeResultHandler(
    private val callback: RequestCallback,
    private val progress: Ref.IntRef,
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
            // Adds 5 for each pending poll only while progress is below 90. For example, 85
            // becomes 90, and after that no further steps are reported until the url arrives.
            if (progress.element < 90) {
                progress.element += 5
                callback.onProgress(progress.element)
            }
        }
    }
}
