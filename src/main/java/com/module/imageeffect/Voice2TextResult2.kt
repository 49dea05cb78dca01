/*
 * Ignores the incoming upload event and starts the voice2text request with the url held in the
 * shared ref, so whatever fills that ref must run first.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class Voice2TextResult2(val imageUriList: Ref.ObjectRef<String>) :
        Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(info: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.dewatermarkRepository.voice2text(imageUriList.element)
    }

}
