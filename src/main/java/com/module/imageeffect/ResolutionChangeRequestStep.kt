/*
 * Starts the resolution-change task on the uploaded image, passing through the scale, enhancement
 * and watermark values it was built with.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.ResoluteValue
import io.reactivex.ObservableSource

/**
 * @description 任务请求
 */
internal class ResolutionChangeRequestStep(private val faceImageUrl:ObjectRef<String>,
                                           private val scale: Float,
                                           private val faceEnhance: ResoluteValue,
                                           private val watermark: String
)
    : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    /**
     * The upload info argument is ignored. The image URL comes from faceImageUrl, so that
     * reference must already be set when this runs.
     */
    override fun invoke(it:UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.dewatermarkRepository.resolutionChange(
            faceImageUrl.element, scale, faceEnhance, watermark)
    }
}
