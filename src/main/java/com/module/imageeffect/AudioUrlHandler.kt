/*
 * Stores the uploaded audio URL, reports progress 90, and turns an ERROR upload state into an
 * exception that ends the chain.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo

internal class AudioUrlHandler(
    private val audioUrl: ObjectRef<String>,
    private val progress: IntRef,
    private val callback: RequestCallback
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // An empty url keeps the earlier audioUrl and does not throw. AudioUploader emits such an
        // IDLE placeholder when there is no audio.
        if (info.url.isNotEmpty()) {
            audioUrl.element = info.url
        }
        progress.element = 90
        callback.onProgress(progress.element)
        if (info.state == ProcessState.ERROR) {
           throw Exception("上传失败：${info.url}")
        }
    }
}
