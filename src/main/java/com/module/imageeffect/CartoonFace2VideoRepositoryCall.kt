/*
 * Starts the cartoon-face video task from the uploaded url and the watermark, and ignores the
 * upload info argument. imageUrl is the ref that CartoonFace2VideoUploadHandler fills.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class CartoonFace2VideoRepositoryCall(
    private val imageUrl: Ref.ObjectRef<String>,
    private val watermark: String
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {

    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.imageEffectRepository.cartoonFaceVideo(imageUrl.element, watermark)
    }

}
