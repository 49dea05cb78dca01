/*
 * Runs after the source upload and uploads the optional mask file as a photo. Without a mask it
 * emits a single placeholder UploadFileProgressInfo in IDLE state with an empty URL, so the chain
 * continues with the same item type.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.io.File

internal class AiPaintv2Result1(
    private val imageMaskFile: Ref.ObjectRef<File?>,
) :
    Function1<UploadFileProgressInfo, ObservableSource<out UploadFileProgressInfo>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out UploadFileProgressInfo> {
        return if (imageMaskFile.element != null) {
            ImageEffectModule.uploadFileRepository.uploadFile(imageMaskFile.element!!, FileType.Photo)
        } else {
            // The empty URL matters: AiPaintv2Result2 stores a URL only when it is not empty, so
            // imageMaskUrl is left untouched.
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
