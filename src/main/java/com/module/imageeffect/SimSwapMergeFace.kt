/*
 * Starts a face merge for a template video once an upload step emits.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo

import io.reactivex.ObservableSource

internal class SimSwapMergeFace(
    val faceImageUrl: ObjectRef<String>,
    val templateVideoUrl: String,
    val watermark: String
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    /**
     * The upload info is ignored; the face URL is read from the shared reference at call time, so
     * it must already hold the uploaded image's URL, which SimSwapUploadProgress writes.
     */
    override fun invoke(it: UploadFileProgressInfo) =
        ImageEffectModule.imageEffectRepository.mergeFace(
            faceImageUrl.element,
            templateVideoUrl,
            watermark
        )
}
