/*
 * Starts portrait matting for the uploaded image; it ignores its argument and reads imageUrl, so
 * the ref must be filled first, as PortraitSegmentation6 does.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class PortraitSegmentationResult1(private val imageUrl: Ref.ObjectRef<String>) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.imageEffectRepository.portaitMatting(imageUrl.element)
    }
}
