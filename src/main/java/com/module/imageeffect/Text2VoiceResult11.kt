/*
 * Handles an upload progress event by writing into refs shared with the rest of the request chain,
 * so later steps read the stored URL and continue the progress count from 30.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

/**
 * Keeps the uploaded file's URL, sets the progress to 30 and fails on an upload error.
 */
internal class Text2VoiceResult11(
    private val imageUriList: Ref.ObjectRef<String>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {

    override fun invoke(info: UploadFileProgressInfo) {
        imageUriList.element = info.url
        progress.element = 30
        callback.onProgress(progress.element)
        // These checks run after the progress report, so 30 is reported even for a failed upload
        // before the exception propagates to the caller.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (info.code != 10000) {
            throw Exception("上传失败：" + info.message)
        }
    }
}
