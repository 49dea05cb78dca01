/*
 * Starts the watermark removal task from the two stored URLs once the mask upload has passed,
 * ignoring the event itself.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class DeWatermarkResult4(
    private val imageUrl: Ref.ObjectRef<String>,
    private val maskUrl: Ref.ObjectRef<String>,
) : Function1<UploadFileProgressInfo, ObservableSource<TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<TaskIdResult> {
        // Both references are read at call time, so DeWatermarkResult1 and DeWatermarkResult3 must
        // have set them first.
        return ImageEffectModule.imageEffectRepository.dewaterMark(
            imageUrl.element,
            maskUrl.element
        )
    }
}
