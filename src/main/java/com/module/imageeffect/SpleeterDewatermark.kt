/*
 * Once an upload step emits, starts a separation task on the dewatermark repository. The upload
 * value is ignored; the URL is read from the shared reference at call time.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo

import io.reactivex.ObservableSource

internal class SpleeterDewatermark(
    val imageUriList: ObjectRef<String>
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    override fun invoke(it: UploadFileProgressInfo) =
        ImageEffectModule.dewatermarkRepository.spleeter(
            imageUriList.element
        )
}
