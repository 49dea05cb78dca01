/*
 * Processes one handwriting-erase upload result. It counts the result, appends its url even on
 * failure and reports progress 5. It then throws when the state is ERROR or the code is not 10000.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

internal class HandWritingEraseUploadHandler(
    private val inNum: Ref.IntRef,
    private val frameImageUrl: ArrayList<String>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback,
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // Counted before the checks, so a failed upload still counts toward the file total.
        inNum.element++
        frameImageUrl.add(info.url)
        progress.element = 5
        callback.onProgress(progress.element)
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败：${info.url}")
        }
        if (info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
