/*
 * Records the music upload result and moves the shared progress to 50.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AgeChanging2VideoResult4(
    private val musicUrl: Ref.ObjectRef<String?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : Lambda<Unit>(1), Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // An empty URL leaves any URL already held in musicUrl unchanged.
        if (info.url != "") {
            musicUrl.element = info.url
        }
        progress.element = 50
        callback.onProgress(50)
        // Progress is set to 50 before this check, so a failed upload still reports 50 and then
        // ends the chain with an error.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
    }
}
