/*
 * Converts a picture effect result into a callback outcome: with an image URL it reports progress
 * 100, then success if ImageEffectModule.checkResultUrl accepts the URL, otherwise a fixed failure
 * text.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects

internal class GenderChangeResultHandler(
    private val callback: RequestCallback
) : Function1<ResultDataWithPictureEffects?, Unit> {
    override fun invoke(it: ResultDataWithPictureEffects?) {
        // A null result also takes the else branch, because it?.image_url is then null.
        if (it?.image_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(it.image_url ?: "")) {
                callback.onTaskProcessSucceed(
                    it.image_url ?: ""
                )
            } else {
                // Uses the same fixed failure text as FrameInsertionResultHandler.
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // With no image URL, a failure is reported with the result's message, or signFailed
            // when there is none.
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it?.message ?: signFailed))
        }
    }
}
