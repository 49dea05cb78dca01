/*
 * Builds the text-to-voice task request once the preceding upload step emits, ignoring that
 * emission and passing the stored settings to dewatermarkRepository.text2Voice.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class Text2VoiceRequest(
    private val text: String,
    private val rate: Float,
    private val imageUriList: Ref.ObjectRef<String?>,
    private val changeLanguage: String,
    private val type: String,
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // imageUriList is read at call time, so it carries whatever an earlier stage placed in the
        // shared ref; the two 1f arguments are fixed values.
        return ImageEffectModule.dewatermarkRepository.text2Voice(
            text,
            1f,
            1f,
            rate,
            imageUriList.element,
            changeLanguage,
            type
        )
    }
}
