/*
 * Ignores the upload event itself and starts the gender-changing request for the URL stored in
 * imageUri, with the given gender type and watermark.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.GenderType
import io.reactivex.ObservableSource

internal class GenderChanging2VideoResult1(
    private val imageUri: Ref.ObjectRef<String?>,
    private val genderType: GenderType,
    private val watermark: String
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult?>? {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult?> {
        // imageUri is read when invoke runs, so the upload handler must have set it beforehand.
        return ImageEffectModule.dewatermarkRepository.genderChanging(
            imageUri.element, genderType, watermark
        )
    }
}
