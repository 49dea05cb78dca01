/*
 * Maps an upload progress event to a request that starts an age-changing task for a picture. The
 * event itself is ignored; only the captured age range, model, watermark and the shared image URL
 * are sent.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AgeChanging2ImageResult1(
    private val imageUrl: Ref.ObjectRef<String>,
    private val ageRange: Int,
    private val aimodel: String,
    private val watermark: String
) : Lambda<ObservableSource<out TaskIdResult>>(1), Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // imageUrl is read through its Ref only when invoked, so the request carries whatever URL
        // an earlier step of the chain stored there after this object was built.
        return ImageEffectModule.dewatermarkRepository.ageChangingToPic(
            imageUrl.element,
            ageRange,
            aimodel,
            watermark
        )
    }
}
