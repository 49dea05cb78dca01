/*
 * Turns an upload event, whose value it ignores, into the pixelation request, and reads both URLs
 * from shared refs only at the moment it is invoked.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.PixlateType
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class PixlationImageRequestHandler(
    val operType: PixlateType,
    val pixelValue: Float,
    val imageUrl: Ref.ObjectRef<String?>,
    val colorUrl: Ref.ObjectRef<String?>,
    val watermark: String
) : ((UploadFileProgressInfo) -> ObservableSource<out TaskIdResult>) {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // Earlier steps must fill both refs before this runs, because a null URL makes !! throw.
        return ImageEffectModule.imageEffectRepository.imagePixlation(
            operType, pixelValue, imageUrl.element!!, colorUrl.element!!, watermark
        )
    }

}
