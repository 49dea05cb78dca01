/*
 * Ignores the incoming upload event and starts uploading the audio file as MP3. It returns that
 * upload's own progress stream, so the audio upload can be chained after an earlier one.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import java.io.File

internal class Wav2lipResult1(val audioFile: File) :
        Function1<UploadFileProgressInfo, ObservableSource<out UploadFileProgressInfo>> {
    override fun invoke(info: UploadFileProgressInfo):
            ObservableSource<out UploadFileProgressInfo> {
        return ImageEffectModule.uploadFileRepository.uploadFile(audioFile, FileType.MP3)
    }

}
