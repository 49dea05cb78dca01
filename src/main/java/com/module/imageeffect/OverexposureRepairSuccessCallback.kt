package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataWithPictureEffects2

/**
 * 任务处理成功的回调
 */
internal class OverexposureRepairSuccessCallback(
    private val callback: RequestCallback
) : Function1<ResultDataWithPictureEffects2?, Unit> {
    /**
     * A non-null but empty image reports 100% and then a failure. A null image with a
     * null message reports a failure.
     */
    override fun invoke(effects: ResultDataWithPictureEffects2?) {
        // 智能修复成功的回调
        if (effects?.image != null) {
            // 返回进度100%
            callback.onProgress(100)
            // 仅在图片数据非空时返回
            if (effects?.image!!.isNotEmpty()) {
                // 任务处理成功的回调
                callback.onTaskProcessSucceedBase64(effects?.image!!)
            } else {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(effects?.message ?: signFailed))
            }
        } else {
            // 任务处理失败的回调
            effects?.message?.let {
                //处理成功但返回空数据
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
            } ?: callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(signFailed))
        }
    }
}
