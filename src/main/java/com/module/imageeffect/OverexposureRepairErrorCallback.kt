package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * 过度曝光修复失败
 */
internal class OverexposureRepairErrorCallback(
    private val callback: RequestCallback
) : Function1<Throwable?, Unit> {
    /**
     * 过度曝光修复失败
     */
    override fun invoke(it: Throwable?) {
        // Errors without a message are reported by their description.
        (it?.message ?: it.toString()).let {
            // 任务处理失败的回调
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
