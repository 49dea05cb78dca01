/*
 * Handles each polled old-photo result. Nothing happens once the tagged task is no longer
 * registered. A video URL ends with 100%, then success or failure after the URL check. With no URL
 * yet, progress only rises.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class OldPicPaintProgressCallback(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Function1<ResultDataOss?, Unit> {
    /**
     * 轮询下一次请求回调
     */
    override fun invoke(oss: ResultDataOss?) {
        // 任务未被取消时才处理结果
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            // 请求到视频数据
            oss?.video_url?.let {
                // 返回进度100%
                callback.onProgress(100)
                // 校验结果地址是否有效
                if (ImageEffectModule.checkResultUrl(it)) {
                    // Reported only after onProgress(100), so clients always see 100% before the
                    // result.
                    callback.onTaskProcessSucceed(it)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } ?: run {
                // 尚未生成结果, 继续请求, 进度小于 90% 时每次增加 5%
                if (progress.element < 90) {
                    // Progress rises in steps of 5 and tops out at 90. For example, 85 becomes 90,
                    // and at 90 the condition fails, so later ticks send no update.
                    progress.element += 5
                    callback.onProgress(progress.element)
                }
            }
        }
    }
}
