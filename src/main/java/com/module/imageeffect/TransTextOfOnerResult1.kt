/*
 * Handles an upload progress event: stores its url in the shared ref and sets progress to 30, then
 * fails the stream on an error state or a code other than 10000.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

class TransTextOfOnerResult1(private val imageUrl: Ref.ObjectRef<String>,
                             private val progress: Ref.IntRef,
                             private val callback: RequestCallback) : (UploadFileProgressInfo) -> Unit{
    override fun invoke(info: UploadFileProgressInfo) {
        // The url is stored before the checks, so it is set even when the event then fails.
        imageUrl.element = info.url
        progress.element = 30
        callback.onProgress(progress.element)
        when (info.state) {
            ProcessState.ERROR -> throw Exception("上传失败")
            else -> {}
        }
        when (info.code) {
            10000 -> {}
            else -> throw Exception("上传失败：${info.message}")
        }
    }
}
