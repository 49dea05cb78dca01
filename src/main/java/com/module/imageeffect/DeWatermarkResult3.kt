/*
 * Handles the mask upload event: it stores the mask URL and reports 60. It throws on a failed
 * transfer or on a business code other than 10000, which ends the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

internal class DeWatermarkResult3(
    private val maskUrl: Ref.ObjectRef<String>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback,
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(it: UploadFileProgressInfo) {
        // The URL is stored before the checks, so even a failing event overwrites maskUrl.
        maskUrl.element = it.url
        progress.element = 60
        callback.onProgress(progress.element)
        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else { //上传成功/已上传过, 业务状态
            if (it.code != 10000) {
                throw Exception("上传失败：${it.message}")
            }
        }
    }
}
