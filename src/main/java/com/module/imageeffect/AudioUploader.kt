/*
 * Acts as a flatMap step on upload progress. It passes the collected PicUploadEntity list to
 * EffectSpUtils.putList. It then either starts the MP3 upload of audioFile or emits one IDLE
 * placeholder, so the next step always receives a stream.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.EffectSpUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.File
import java.util.ArrayList

internal class AudioUploader(
    private val bitmapSh: ObjectRef<ArrayList<PicUploadEntity>>,
    private val audioFile: File?,
) : Function1<UploadFileProgressInfo, ObservableSource<out UploadFileProgressInfo>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out UploadFileProgressInfo> {
        // The list is read through the ObjectRef when invoke runs, not at construction, so entries
        // added to the ref earlier in the chain are included. context!! throws if
        // ImageEffectModule.context is null.
        EffectSpUtils.putList(
            ImageEffectModule.context!!,
            ImageEffectModule.TEXT_TO_BITMAP_LIST,
            bitmapSh.element
        )
        return if (audioFile != null) {
            ImageEffectModule.uploadFileRepository.uploadFile(audioFile, FileType.MP3)
        } else {
            // Without audio, an idle placeholder keeps the chain going
            Observable.just(UploadFileProgressInfo(0, 0, -1, "", ProcessState.IDLE, ""))
        }
    }
}
