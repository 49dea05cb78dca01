package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * After the upload, asks for the text-to-voice task with the text, volume, pitch, rate,
 * the uploaded file's URL, the language and the type.
 */
internal class Text2VoiceResult12(
    private val text: String,
    private val volume: Float,
    private val multiplie: Float,
    private val rate: Float,
    private val imageUriList: Ref.ObjectRef<String>,
    private val changeLanguage: String,
    private val type: String
) : (UploadFileProgressInfo) -> ObservableSource<TaskIdResult> {

    override fun invoke(it: UploadFileProgressInfo): ObservableSource<TaskIdResult> {
        // The emitted info is ignored. The file URL comes from the shared ref, which must be
        // filled before this runs. The other arguments are passed unchanged.
        return ImageEffectModule.dewatermarkRepository
            .text2Voice(
                text,
                volume,
                multiplie,
                rate,
                imageUriList.element,
                changeLanguage,
                type
            )
    }
}
