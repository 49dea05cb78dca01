/*
 * Chains an optional background image upload after a previous step. With a file it starts a photo
 * upload; without one it emits a single placeholder in IDLE state, not ERROR, so the following
 * step does not throw and the chain goes on.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda
import java.io.File

internal class AgeChanging2VideoResult1(private val backgroundImage: File?) : Lambda<ObservableSource<out UploadFileProgressInfo>>(1),
    Function1<UploadFileProgressInfo, ObservableSource<out UploadFileProgressInfo>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out UploadFileProgressInfo> {
        return if (backgroundImage != null) {
            ImageEffectModule.uploadFileRepository.uploadFile(
                backgroundImage,
                FileType.Photo
            )
        } else {
            Observable.just(
                UploadFileProgressInfo(
                    0,
                    0,
                    -1,
                    "",
                    ProcessState.IDLE, ""
                )
            )
        }
    }
}
