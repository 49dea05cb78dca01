/*
 * Turns a finished face upload into a merge request for one template video, returning the
 * repository observable that yields the task ID.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.EngineType
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class ReplaceFaceOfRoopMerge(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val templateVideoUrl: String,
    private val engine: EngineType,
    private val watermark: String,
    private val is_sr: Int,
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    override fun invoke(p1: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // The upload info goes unused; the face URL is read from the shared ref at call time,
        // after the upload step has stored it.
        return ImageEffectModule.imageEffectRepository.mergeFaceRoop(
            faceImageUrl.element,
            templateVideoUrl,
            engine,
            watermark,
            is_sr
        )
    }
}
