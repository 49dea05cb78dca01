/*
 * Handles one upload progress event. It appends the URL to the shared list and reports progress
 * 30. It then errors the stream if the state is ERROR or the code is not 10000.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

class Text2VideoUpload(private val imageUriList: ArrayList<String>, private val progress: Ref.IntRef, private val callback: RequestCallback) : Function1<UploadFileProgressInfo, Unit> {
    override operator fun invoke(info: UploadFileProgressInfo) {
        // The URL is added before the checks, so a failed upload still leaves an entry in the
        // list.
        imageUriList.add(info.url)
        progress.element = 30
        callback.onProgress(progress.element)
        
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if(info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
