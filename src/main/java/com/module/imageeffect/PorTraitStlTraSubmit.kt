/*
 * After an upload report, submits the portrait style transfer with the type, style id, uploaded
 * image url and watermark, and returns the repository's task-id stream.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.PorTraitstType

import io.reactivex.ObservableSource

internal class PorTraitStlTraSubmit(
    private val porTraitstType: PorTraitstType,
    private val styleId: String?,
    private val imageUrl: Ref.ObjectRef<String?>,
    private val watermark: String?
) :
    Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // The report is ignored here. The url is read from the holder, so the upload step must
        // have set it, and a null styleId or watermark throws.
        return ImageEffectModule.imageEffectRepository.portraitStyleTran(
            porTraitstType,
            styleId!!, imageUrl.element!!,
            watermark!!
        )
    }
}
