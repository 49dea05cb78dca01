/*
 * Records the mask upload outcome: a non-empty URL becomes imageMaskUrl, progress is set to 12 and
 * reported, and an ERROR state throws to stop the chain.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo

internal class AiPaintv2Result2(
    private val imageMaskUrl: Ref.ObjectRef<String?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) :
    Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(uploadFileProgressInfo: UploadFileProgressInfo) {
        // The placeholder from AiPaintv2Result1 has an empty URL, so with no mask imageMaskUrl
        // keeps its prior value.
        if (uploadFileProgressInfo.url != "") {
            imageMaskUrl.element = uploadFileProgressInfo.url
        }
        progress.element = 12
        callback.onProgress(progress.element)
        if (uploadFileProgressInfo.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
    }
}
