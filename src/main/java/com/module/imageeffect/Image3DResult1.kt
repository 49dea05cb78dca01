/*
 * Builds a step that uploads the optional music file as MP3. With no file, it emits one idle
 * placeholder result so the chain continues without music.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.File

/**
 * 上传音乐文件
 */
internal fun Image3DResult1(music: File?): (UploadFileProgressInfo) -> ObservableSource<out UploadFileProgressInfo> = {
    if (music != null) {
        ImageEffectModule.uploadFileRepository.uploadFile(music = music,fileType = FileType.MP3)
    } else {
        Observable.just(UploadFileProgressInfo(0, 0, -1, "", ProcessState.IDLE, ""))
    }
}
