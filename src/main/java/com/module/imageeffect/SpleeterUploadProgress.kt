/*
 * Records the uploaded file's URL in the shared reference, sets progress to 30 and reports it,
 * then throws if the state is ERROR or the code is not 10000. Because the URL and progress are
 * written first, they change even for a failed upload.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

import com.module.imageeffect.callback.SpleeterRequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo

internal class SpleeterUploadProgress(
    val imageUriList: ObjectRef<String>,
    val progress: IntRef,
    val callback: SpleeterRequestCallback
) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it: UploadFileProgressInfo) {
        imageUriList.element = it.url
        progress.element = 30
        callback.onProgress(progress.element)
        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }

        if (it.code != 10000) {
            throw Exception("上传失败：${it.message}")
        }
    }
}
