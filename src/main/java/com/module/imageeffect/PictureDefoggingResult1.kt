package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects2

internal class PictureDefoggingResult1(private val callback: RequestCallback) : (ResultDataWithPictureEffects2?) -> Unit {
    override fun invoke(resultData: ResultDataWithPictureEffects2?) {
        // On success, progress 100 comes before the Base64 image. With no image and no message,
        // nothing is reported.
        if (resultData?.image != null){
            callback.onProgress(100)
            callback.onTaskProcessSucceedBase64(resultData.image!!)
        }else{
            resultData?.message?.let { message ->
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
            }
        }
    }
}
