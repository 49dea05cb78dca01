/*
 * Handles each upload event: counts it, adds a FaceInfo indexed from 1 with the uploaded URL, sets
 * progress to 15 and reports it, then throws if the state is ERROR or the code isn't 10000.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.entity.bean.FaceInfo
import kotlin.jvm.internal.Ref

internal class ReplaceFaceUploadProgress(
    private val inNum: Ref.IntRef,
    private val faces: java.util.ArrayList<FaceInfo>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(info: UploadFileProgressInfo) {

        inNum.element++
        val faceInfo = FaceInfo().apply {
            index = inNum.element
            face = info.url
        }
        faces.add(faceInfo)
        progress.element = 15
        callback.onProgress(progress.element)
        // These checks come after the add, so a failed upload still leaves its entry and count
        // behind.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败：${info.url}")
        }
        if (info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
