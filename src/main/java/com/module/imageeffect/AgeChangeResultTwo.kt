/*
 * Turns a picture-effect result into callback events. When image_url is present, it reports
 * progress 100, then success if checkResultUrl accepts the url, otherwise a fixed failure message.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects

internal class AgeChangeResultTwo(private val callback: RequestCallback) :
    Function1<ResultDataWithPictureEffects?, Unit> {
    override fun invoke(effects: ResultDataWithPictureEffects?) {
        if (effects?.image_url != null) {
            callback.onProgress(100)
            if (ImageEffectModule.checkResultUrl(effects.image_url)) {
                callback.onTaskProcessSucceed(effects.image_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            // Unlike AgeChangeResultOne, a result with neither image_url nor message reports
            // nothing here, so the callback gets no final event from this class.
            effects?.message?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it)) }
        }
    }
}
