/*
 * Uploads the optional color image as a photo; when there is none, it emits a single placeholder
 * event so that the chain still continues.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.File

internal class PixlationUploadHandler(val colorImage: File?) :
    ((UploadFileProgressInfo) -> ObservableSource<out UploadFileProgressInfo>) {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out UploadFileProgressInfo> {
        return colorImage?.let {
            ImageEffectModule.uploadFileRepository.uploadFile(it, FileType.Photo)
        } ?: kotlin.run {
            // The placeholder has an empty url and IDLE state, so PixlationUploadStateHandler
            // keeps colorUrl unchanged and does not throw.
            Observable.just(
                UploadFileProgressInfo(
                    0,
                    0,
                    -1,
                    "",
                    ProcessState.IDLE,
                    ""
                )
            )
        }
    }
}
