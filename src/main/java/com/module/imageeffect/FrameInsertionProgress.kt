/*
 * Handles each successful upload event for frame insertion: counts it, stores its URL for
 * FrameInsertionCreateTask, reports progress 5, and throws if the upload failed.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo

import java.util.ArrayList

internal class FrameInsertionProgress(
    private val inNum: Ref.IntRef,
    private val frameImageUrl: ArrayList<String>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : Function1<UploadFileProgressInfo, Unit> {

    override fun invoke(progressInfo: UploadFileProgressInfo) {
        // The counter and the URL list are updated before the checks, so a failed upload still
        // counts and adds its URL.
        inNum.element++
        frameImageUrl.add(progressInfo.url)
        progress.element = 5
        callback.onProgress(5)
        // An ERROR state reports the URL, while a code other than 10000 reports the server
        // message.
        if (progressInfo.state == ProcessState.ERROR) {
            throw Exception("上传失败：%s".format(progressInfo.url))
        } else if (progressInfo.code != 10000) {
            throw Exception("上传失败：%s".format(progressInfo.message))
        }
    }
}
