package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 3D 图片 接口调用
 */
internal fun Image3DResult3(
    imageUrl: ObjectRef<String>,
    musicUrl: ObjectRef<String>,
    animation: String,
    duration: Long,
    watermark: String
): (it: UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> = {
    ImageEffectModule.imageEffectRepository.image3Dchange(
        imageUrl = imageUrl.element,
        musicUrl = musicUrl.element,
        animation = animation,
        duration = duration,
        watermark = watermark
    )
}
