package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects2
import io.reactivex.functions.Consumer

class PhotoColoringSuccessHandler(private val callback: RequestCallback) : Consumer<ResultDataWithPictureEffects2> {
    override fun accept(it: ResultDataWithPictureEffects2?) {
        // The image arrives inline as Base64, so no URL check is made. With no image, the message,
        // or signFailed when there is none, is reported as a failure.
        if (it?.image != null) {
            callback.onProgress(100)
            callback.onTaskProcessSucceedBase64(it.image!!)
        } else {
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it?.message ?: signFailed))
        }
    }
}
