/*
 * Consumes upload events: it stores the uploaded url in the shared ref and reports progress 30.
 * When the state is ERROR or the code is not 10000 it throws, which ends the stream with an error.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

internal class Voice2TextResult1(
        val imageUriList: Ref.ObjectRef<String>,
        val progress: Ref.IntRef,
        val callback: RequestCallback
) :
        Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // The url is written before the checks, so a failed upload still sets the ref.
        imageUriList.element = info.url
        progress.element = 30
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
