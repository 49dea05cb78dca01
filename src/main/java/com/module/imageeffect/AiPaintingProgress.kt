/*
 * Handles each polled result only while the tag id stays active: a result with video_url reports
 * 100 and then success or failure, as checkResultUrl decides, and any other result advances the
 * shared progress counter.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class AiPaintingProgress(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef,
) : (ResultDataOss?) -> Unit {
    override fun invoke(oss: ResultDataOss?) {
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            if ((oss != null && oss.video_url != null)) {
                this.callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                    this.callback.onTaskProcessSucceed(oss.video_url)
                } else {
                    this.callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // 等待结果时逐步增加进度, 最大99
                progress.element =
                    if (progress.element < 96) (progress.element + 3) else 99
                this.callback.onProgress(progress.element)
            }
        }
    }
}
