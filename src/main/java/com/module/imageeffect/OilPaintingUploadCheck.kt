/*
 * Checks the audio upload: a non-empty URL is copied into the shared audioUrl ref, an empty one
 * leaves it unchanged, and an ERROR state throws.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import kotlin.jvm.internal.Ref

/**
 * 音频上传校验
 */
internal class OilPaintingUploadCheck(private val audioUrl: Ref.ObjectRef<String>) : Function1<UploadFileProgressInfo, Unit> {

    override fun invoke(info: UploadFileProgressInfo) {
        if (info.url.isNotEmpty()) {
            audioUrl.element = info.url
        }
        if (info.state == ProcessState.ERROR) {
            throw kotlin.Exception("上传失败：${info.url}")
        }
    }

}
