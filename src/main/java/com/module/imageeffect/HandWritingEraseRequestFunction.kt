/*
 * Maps an upload progress item to the handwriting-erase request. It ignores the item and sends the
 * whole shared url list, which may contain urls of failed uploads because those are appended too.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.repository.GetNewUrlRepository
import io.reactivex.ObservableSource

internal class HandWritingEraseRequestFunction(
    private val frameImageUrl: ArrayList<String>,
) : Function1<UploadFileProgressInfo, ObservableSource<out ImageResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out ImageResult> {
        return GetNewUrlRepository.handWritingErase(frameImageUrl)
    }
}
