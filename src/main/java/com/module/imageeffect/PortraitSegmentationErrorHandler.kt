package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * 描述：检查轮询结果 (处理和返回异常)
 */
internal class PortraitSegmentationErrorHandler(private val callback: RequestCallback) :
    (Throwable?) -> Unit {

    /**
     * A null error returns early; an error without a message passes its string form
     * to onTaskProcessFailure.
     */
    override fun invoke(e: Throwable?) {
        callback.onTaskProcessFailure(
            ImageEffectModule.callbackExceptionDo(
                e?.message ?: e?.toString() ?: return
            )
        )
    }
}
