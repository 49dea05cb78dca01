/*
 * Maps an upload progress item to the gender-type request on dewatermarkRepository. It ignores the
 * item and sends the whole shared url list.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource

internal class GenderTypeRequestFunction(
    private val imageUriList: ArrayList<String>,
) : Function1<UploadFileProgressInfo, ObservableSource<out ImageResult>>{
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out ImageResult> {
        return ImageEffectModule.dewatermarkRepository.genderType(imageUriList)
    }
}
