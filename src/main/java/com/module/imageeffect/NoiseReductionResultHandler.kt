package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects2

internal class NoiseReductionResultHandler(val callback: RequestCallback) :
    ((ResultDataWithPictureEffects2?) -> Unit) {
    override fun invoke(data: ResultDataWithPictureEffects2?) {
        // When image is null, failure is reported with data's message, or signFailed when there is
        // none.
        data?.image?.let {
            callback.onProgress(100)
            callback.onTaskProcessSucceedBase64(it)
        } ?: run {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(data?.message ?: signFailed))
        }
    }
}
