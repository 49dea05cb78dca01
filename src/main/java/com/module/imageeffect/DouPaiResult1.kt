/*
 * Starts the face-merge job after the upload finishes and returns the stream that yields the task
 * id.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * 图片上传完成后, 通知合成接口合成视频
 */
internal class DouPaiResult1(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val templateVideoUrl: String,
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    /**
     * The face URL is read from the shared reference rather than from the argument. The upload
     * handler must have stored it before this step runs.
     */
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // 开始合成, 返回任务id
        return ImageEffectModule.imageEffectRepository.mergeFace(
            faceImageUrl.element,
            templateVideoUrl
        )
    }
}
