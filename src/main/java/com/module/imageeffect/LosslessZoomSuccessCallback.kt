/*
 * Turns the result of a lossless zoom request into RequestCallback calls: a returned image_url
 * first sets progress to 100, then is reported as success or failure depending on
 * ImageEffectModule.checkResultUrl.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects

/**
 * 无损放大成功回调
 */
internal class LosslessZoomSuccessCallback(private val callback: RequestCallback): Function1<ResultDataWithPictureEffects?, Unit> {
    override fun invoke(ossResult: ResultDataWithPictureEffects?) {
        // With no image_url, the message, or signFailed when there is none, is reported as a
        // failure.
        if (ossResult?.image_url != null) {
            callback.onProgress(100)
            // A URL that fails this check has still been preceded by the progress call of 100.
            if (ImageEffectModule.checkResultUrl(ossResult.image_url)) {
                callback.onTaskProcessSucceed(ossResult.image_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(ossResult?.message ?: signFailed))
        }
    }
}
