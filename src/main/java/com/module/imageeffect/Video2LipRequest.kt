/*
 * Maps an upload-progress event to the repository's video2lip request, built from the file and
 * audio URLs held in shared references together with the fixed opensr and watermark values.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource

class Video2LipRequest(
    private val fileUrl: Ref.ObjectRef<String>,
    private val audioUrl: Ref.ObjectRef<String>,
    private val opensr: Int,
    private val watermark: String
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // The event argument is ignored. Only the URLs stored in the references when invoke runs
        // are sent.
        return ImageEffectModule.imageEffectRepository.video2lip(fileUrl.element, audioUrl.element, opensr, watermark)
    }
}
