/*
 * Records the background upload result and moves the shared progress to 40.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AgeChanging2VideoResult2(
    private val backgroundUrl: Ref.ObjectRef<String?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : Lambda<Unit>(1), Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // An empty URL leaves any URL already held in backgroundUrl unchanged.
        if (info.url != "") {
            backgroundUrl.element = info.url
        }
        progress.element = 40
        callback.onProgress(40)
        // Progress is set to 40 before this check, so a failed upload still reports 40 and then
        // ends the chain with an error.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
    }
}
