/*
 * Maps a finished upload to the cartoon model request. It passes the uploaded URL, the description
 * of the algorithm type and the watermark string to dewatermarkRepository.cartoonModelScape. The
 * task id stream that call returns becomes the next stage.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.AlgoType
import io.reactivex.ObservableSource

internal class CartoonFaceImageModelScapeResult1(
    private val type: AlgoType,
    private val watermark: String
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.dewatermarkRepository
            .cartoonModelScape(it.url, type.description, watermark)
    }
}
