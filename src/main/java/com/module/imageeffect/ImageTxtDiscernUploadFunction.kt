/*
 * Ignores the upload progress it receives and starts the imageTxtDiscern request for the given
 * image URIs through the module's dewatermark repository, which yields the ImageResult stream.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import java.util.ArrayList

class ImageTxtDiscernUploadFunction(private val imageUriList: ArrayList<String>) :
    Function1<UploadFileProgressInfo, ObservableSource<out ImageResult>> {
    override fun invoke(progressInfo: UploadFileProgressInfo): ObservableSource<out ImageResult> {
        return ImageEffectModule.dewatermarkRepository.imageTxtDiscern(imageUriList)
    }
}
