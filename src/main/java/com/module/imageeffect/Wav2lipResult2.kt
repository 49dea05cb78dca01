/*
 * Consumes audio upload events: it keeps a non-empty url in the shared ref and reports progress
 * 40. When the state is ERROR or the code is not 10000 it throws, which fails the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

internal class Wav2lipResult2(
        val audioUrl: Ref.ObjectRef<String>,
        val progress: Ref.IntRef,
        val callback: RequestCallback
) :
        Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // Events without a url leave the earlier value in place instead of clearing it.
        if (info.url != "")
            audioUrl.element = info.url
        progress.element = 40
        callback.onProgress(progress.element)
        when (info.state) {
            ProcessState.ERROR -> throw Exception("上传失败")
            else -> {
                if (info.code != 10000) {
                    throw Exception("上传失败：${info.message}")
                }
            }
        }
    }

}
