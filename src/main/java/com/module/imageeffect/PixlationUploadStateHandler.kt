/*
 * Records the color image URL when the upload returned one, reports progress 50, and ends the
 * stream with an error when the state is ERROR.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

internal class PixlationUploadStateHandler(
    val colorUrl: Ref.ObjectRef<String?>,
    val progress: Ref.IntRef,
    val callback: RequestCallback
) : ((UploadFileProgressInfo) -> Unit) {
    override fun invoke(info: UploadFileProgressInfo) {
        // An empty url, as in the placeholder sent when there is no color image, leaves any
        // earlier colorUrl in place.
        if (info.url != "") {
            colorUrl.element = info.url
        }
        progress.element = 50
        callback.onProgress(progress.element)
        when (info.state) {
            ProcessState.ERROR -> throw Exception("上传失败")
            else -> {}
        }
    }
}
