package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * 描述：检查轮询结果 (处理和返回异常)
 */
internal class ReplaceFaceErrorHandler(private val callback: RequestCallback) :
    (Throwable?) -> Unit {

    /**
     * An error without a message falls back to the error's description, so every
     * failure reaches onTaskProcessFailure.
     */
    override fun invoke(e: Throwable?) {
        callback.onTaskProcessFailure(
            ImageEffectModule.callbackExceptionDo(
                e?.message ?: e?.toString().orEmpty()
            )
        )
    }
}
