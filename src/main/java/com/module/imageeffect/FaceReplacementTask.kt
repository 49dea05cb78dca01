/*
 * Ignores the incoming upload info and asks dewatermarkRepository for a face replacement with the
 * three URLs and the fixed watermark, producing the task id stream.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource

internal class FaceReplacementTask(
    private val faceImageUrl: ObjectRef<String>,
    private val tplUrl: ObjectRef<String>,
    private val audioUrl: ObjectRef<String>,
    private val watermark: String,
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // The refs are read when invoke runs, so URLs written by earlier handlers are used.
        return ImageEffectModule.dewatermarkRepository.faceReplacement(
            faceImageUrl.element,
            tplUrl.element,
            audioUrl.element,
            watermark
        )
    }
}
