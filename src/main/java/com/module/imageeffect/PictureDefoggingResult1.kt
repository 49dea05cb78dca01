package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects2

internal class PictureDefoggingResult1(private val callback: RequestCallback) : (ResultDataWithPictureEffects2?) -> Unit {
    override fun invoke(resultData: ResultDataWithPictureEffects2?) {
        // On success, progress 100 comes before the Base64 image. With no image, the message, or
        // signFailed when there is none, is reported as a failure.
        if (resultData?.image != null){
            callback.onProgress(100)
            callback.onTaskProcessSucceedBase64(resultData.image!!)
        }else{
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(resultData?.message ?: signFailed))
        }
    }
}
