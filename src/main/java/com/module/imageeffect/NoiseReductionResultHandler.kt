package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects2

internal class NoiseReductionResultHandler(val callback: RequestCallback) :
    ((ResultDataWithPictureEffects2?) -> Unit) {
    override fun invoke(data: ResultDataWithPictureEffects2?) {
        // When image is null, failure is reported only if data and its message are both non-null;
        // otherwise no callback fires.
        data?.image?.let {
            callback.onProgress(100)
            callback.onTaskProcessSucceedBase64(it)
        } ?: run {
            data?.let {
                it.message?.let {
                    callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
                }
            }
        }
    }
}
