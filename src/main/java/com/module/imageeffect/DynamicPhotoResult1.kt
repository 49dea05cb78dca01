/*
 * Starts dynamic photo generation once the upload finishes. It passes the watermark, the stored
 * face URL and dynamicType to getDynamicType, whose stream yields the task id.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.service.DynamicType
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * 图片上传完成后, 按动态类型发起生成任务
 */
internal class DynamicPhotoResult1(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val dynamicType: DynamicType,
    private val watermark: String,
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    /**
     * The URL is read from the shared reference, not from the upload info. The upload handler must
     * have run first.
     */
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // 开始生成, 返回任务id
        return ImageEffectModule.getDynamicType(
            watermark,
            faceImageUrl.element,
            dynamicType
        )
    }
}
