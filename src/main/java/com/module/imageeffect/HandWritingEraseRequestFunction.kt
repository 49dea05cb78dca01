package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.repository.GetNewUrlRepository
import fOtSK.ewBy6n.nofWDT

internal class HandWritingEraseRequestFunction(
    private val frameImageUrl: ArrayList<String>,
) : Function1<UploadFileProgressInfo, nofWDT<out ImageResult>> {
    /**
     * Ignores the upload info and sends every url in frameImageUrl, including urls of failed
     * uploads.
     */
    override fun invoke(it: UploadFileProgressInfo): nofWDT<out ImageResult> {
        return GetNewUrlRepository.handWritingErase(frameImageUrl)
    }
}
