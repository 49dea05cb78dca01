/*
 * Uploads the audio file as MP3 when one is given; the incoming info is ignored.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.File

/**
 * 上传音频文件
 */
internal class OilPaintingUploadFileStep(private val audioFile: File?) : Function1<UploadFileProgressInfo, ObservableSource<out UploadFileProgressInfo>> {

    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out UploadFileProgressInfo> {
        return if (audioFile != null) {
            ImageEffectModule.uploadFileRepository.uploadFile(audioFile, FileType.MP3)
        } else {
            // Without a file, one IDLE placeholder with an empty URL is emitted, so downstream
            // steps still get one emission and OilPaintingUploadCheck leaves audioUrl unchanged.
            Observable.just(UploadFileProgressInfo(0, 0, -1, "", ProcessState.IDLE, ""))
        }
    }

}
