package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects

/**
 * 人像动漫 接口回调 完成
 */
internal fun HumanAnimeResult1(callback: RequestCallback): (it: ResultDataWithPictureEffects?) -> Unit = {
    if (it?.image_url != null) {
        callback.onProgress(100)
        if (ImageEffectModule.checkResultUrl(it.image_url)) {
            callback.onTaskProcessSucceed(it.image_url)
        } else {
            callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
        }
    } else {
        // Without image_url, failure is reported with the entity's message; a null entity
        // or message reports a generic failure.
        it?.message?.let {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        } ?: callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
    }
}
