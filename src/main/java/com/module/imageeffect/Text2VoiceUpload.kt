/*
 * Handles one upload progress event. It stores the URL in the shared ref and reports progress 30.
 * It then errors the stream if the state is ERROR or the code is not 10000.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

class Text2VoiceUpload(private val imageUriList: Ref.ObjectRef<String?>, private val progress: Ref.IntRef, private val callback: RequestCallback) : Function1<UploadFileProgressInfo, Unit> {
    override operator fun invoke(info: UploadFileProgressInfo) {
        // Each event replaces the previous URL, and the URL is stored even when the checks below
        // throw.
        imageUriList.element = info.url
        progress.element = 30
        callback.onProgress(progress.element)
        
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if(info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
