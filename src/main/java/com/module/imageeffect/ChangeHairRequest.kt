/*
 * Builds the hair-change request from the source image, the template URL, the hair type and the
 * watermark given at construction.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.HairType
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * 执行换发
 */
internal class ChangeHairRequest(
    private val imageUriList: Ref.ObjectRef<String>,
    private val tempUrl: String,
    private val hairType: HairType,
    private val watermark: String
) : (
        UploadFileProgressInfo
    ) -> ObservableSource<TaskIdResult> {
    /**
     * The upload info argument is ignored and the image URL comes from the shared reference, which
     * ChangeHairUploadAction fills, so that action must run first.
     */
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<TaskIdResult> {
        return ImageEffectModule.dewatermarkRepository.changeHair(
            imageUriList.element,
            tempUrl,
            hairType,
            watermark
        )
    }

}
