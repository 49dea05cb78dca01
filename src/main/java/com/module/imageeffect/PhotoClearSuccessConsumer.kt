package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects2
import io.reactivex.functions.Consumer

/**
 * 任务处理成功的回调
 */
internal class PhotoClearSuccessConsumer(
    private val callback: RequestCallback
) : Consumer<ResultDataWithPictureEffects2?> {
    /**
     * An empty image string is still passed to onTaskProcessSucceedBase64. A null image reports
     * the message, or signFailed when there is none, as a failure.
     */
    override fun accept(effects: ResultDataWithPictureEffects2?) {
        // 智能修复成功的回调
        if (effects?.image != null) {
            // 返回进度100%
            callback.onProgress(100)
            // 任务处理成功的回调
            callback.onTaskProcessSucceedBase64(effects?.image!!)
        } else {
            // 任务处理失败的回调
            //处理成功但返回空数据
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(effects?.message ?: signFailed))
        }
    }
}
