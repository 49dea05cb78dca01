package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * After the upload, asks for the text-to-voice task with the uploaded file's URL and the voice id.
 */
internal class Text2VoiceResult2(
    private val imageUriList: Ref.ObjectRef<String>,
    private val changeLanguage: String,
    private val voiceId: Int
) : (UploadFileProgressInfo) -> ObservableSource<TaskIdResult> {

    override fun invoke(it: UploadFileProgressInfo): ObservableSource<TaskIdResult> {
        // The emitted info is ignored. The URL is read from the shared ref, so the ref must
        // already hold it when this runs.
        return ImageEffectModule.dewatermarkRepository
            .text2Voice(
                imageUriList.element,
                changeLanguage,
                voiceId.toString()
            )
    }
}
