/*
 * Starts the gender change task for one uploaded image with the chosen gender type and watermark.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.GenderType

import io.reactivex.ObservableSource

internal class GenderChanging2ImageCreateTask(
    private val imageUriList: Ref.ObjectRef<String>,
    private val genderType: GenderType,
    private val watermark: String
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {

    /**
     * The event is ignored; imageUriList is read at call time and holds the URL that
     * GenderChanging2ImageUpload stored from the upload.
     */
    override fun invoke(progressInfo: UploadFileProgressInfo): ObservableSource<out TaskIdResult> =
        ImageEffectModule.dewatermarkRepository.genderChanging2Pic(
            imageUriList.element,
            genderType,
            watermark
        )
}
