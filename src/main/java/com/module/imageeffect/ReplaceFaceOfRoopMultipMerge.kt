/*
 * Does the same merge step for several templates passed as one string, always with the ROOP
 * engine, and forwards the zip and streaming flags.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.EngineType
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class ReplaceFaceOfRoopMultipMerge(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val templateUrls: String,
    private val watermark: String,
    private val is_sr: Int,
    private val out_zip: Boolean,
    private val streaming: Boolean
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    override fun invoke(p1: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // The face URL comes from the shared ref when this runs, so it holds whatever the upload
        // handler last wrote.
        return ImageEffectModule.imageEffectRepository.mergeFaceRoop(
            faceImageUrl.element,
            templateUrls,
            EngineType.ROOP,
            watermark,
            is_sr, out_zip, streaming
        )
    }
}
