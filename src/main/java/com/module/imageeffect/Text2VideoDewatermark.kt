/*
 * Maps a finished upload to the text-to-video request. It ignores the upload info itself and sends
 * the image list and voice settings given to the constructor.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource

class Text2VideoDewatermark(private val imageUriList: ArrayList<String>, private val voiceId: String, private val speechRate: Int, private val pitchRate: Int, private val varVolume: Int) :
        Function1<UploadFileProgressInfo, ObservableSource<out ImageResult>> {

    /**
     * The list is read when invoke runs, so entries added to it before then are sent.
     */
    override operator fun invoke(info: UploadFileProgressInfo): ObservableSource<out ImageResult> {
        // The Int settings are sent as decimal strings, so 50 becomes "50".
        return ImageEffectModule.dewatermarkRepository.text2Video(imageUriList, voiceId, speechRate.toString(), pitchRate.toString(), varVolume.toString())
    }
}
