/*
 * Starts the cartoon-face image task and ignores the upload info it receives. imageUriList must
 * already hold the uploaded url, which CartoonFace2ImageUploadHandler writes from the upload
 * result.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class CartoonFace2ImageRepositoryCall(
    private val cartoonType: String,
    private val imageUriList: Ref.ObjectRef<String>,
    private val watermark: String
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {

    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.dewatermarkRepository.cartoonFaceImage(
            cartoonType,
            imageUriList.element,
            watermark
        )
    }

}
