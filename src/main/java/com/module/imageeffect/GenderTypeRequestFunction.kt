package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import fOtSK.ewBy6n.nofWDT

internal class GenderTypeRequestFunction(
    private val imageUriList: ArrayList<String>,
) : Function1<UploadFileProgressInfo, nofWDT<out ImageResult>>{
    /**
     * Ignores the upload info and sends every url collected in imageUriList so far.
     */
    override fun invoke(it: UploadFileProgressInfo): nofWDT<out ImageResult> {
        return ImageEffectModule.dewatermarkRepository.genderType(imageUriList)
    }
}
