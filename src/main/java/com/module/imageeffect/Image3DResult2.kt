/*
 * Builds the handler for the music upload result: it keeps the returned URL, reports 50% progress
 * and throws on an error state.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 音乐文件上传结果
 */
internal fun Image3DResult2(
    musicUrl: ObjectRef<String>,
    progress: IntRef,
    callback: RequestCallback
): (UploadFileProgressInfo) -> Unit = {
    if (it.url != "") {
        // An empty URL, as in the no-music placeholder, leaves the earlier value in place.
        musicUrl.element = it.url
    }

    progress.element = 50
    callback.onProgress(progress.element)
    if (it.state == ProcessState.ERROR) {
        throw Exception("上传失败")
    }
}
