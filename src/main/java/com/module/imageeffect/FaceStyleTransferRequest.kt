/*
 * Ignores the upload info it receives and requests the face style transfer with the URL that the
 * shared ref holds at call time, set by FaceStyleUploadProgress, plus the constructor arguments.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class FaceStyleTransferRequest(val imageUrl: Ref.ObjectRef<String>, val tempImageUrl: String, val aimodel: String, val imageOrVideo: Boolean, val watermark: String) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.dewatermarkRepository.faceStyleTransfer(imageUrl.element, tempImageUrl, aimodel, imageOrVideo, watermark)
    }
}
