/*
 * Called after the upload finishes and requests the old-photo paint task. The upload progress info
 * is ignored. The face image URL is read from the shared ref only at this point.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class OldPicPaintUploadFunction(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val watermark: String
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    /**
     * 上传成功后的回调
     */
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> =
        ImageEffectModule.dewatermarkRepository.oldPicPaint(
            faceImageUrl.element,
            watermark
        )
}
