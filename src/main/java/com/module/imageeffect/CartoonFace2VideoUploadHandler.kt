/*
 * Records the uploaded url for CartoonFace2VideoRepositoryCall, reports progress 30 and then
 * throws if the upload failed.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

internal class CartoonFace2VideoUploadHandler(
    private val imageUrl: Ref.ObjectRef<String>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {

    override fun invoke(it: UploadFileProgressInfo) {
        imageUrl.element = it.url
        progress.element = 30
        callback.onProgress(progress.element)
        // The ERROR state is checked first, so that exception carries no server message. Progress
        // 30 has already been reported even in that case.
        when {
            it.state == ProcessState.ERROR -> throw Exception("上传失败")
            it.code != 10000 -> throw Exception("上传失败：${it.message}")
        }
    }

}
