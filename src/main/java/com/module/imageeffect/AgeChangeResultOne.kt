package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects

internal class AgeChangeResultOne(private val callback: RequestCallback) :
    Function1<ResultDataWithPictureEffects?, Unit> {
    /**
     * With image_url it reports 100, then success or failure depending on checkResultUrl.
     * Otherwise the server message, or signFailed when there is none, is reported as a failure.
     */
    override fun invoke(effects: ResultDataWithPictureEffects?) {
        if (effects?.image_url != null) {
            callback.onProgress(100)
            //校验resultData
            if (ImageEffectModule.checkResultUrl(effects.image_url)) {
                callback.onTaskProcessSucceed(effects.image_url)
            } else {
                callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
            }
        } else {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(effects?.message ?: signFailed))
        }
    }
}
