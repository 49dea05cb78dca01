package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * @description 任务失败回调
 */
internal class ResolutionChangeErrorCallback(private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        if (it != null) {
            // Throwables without a message are reported by their string form.
            val msg = it.message ?: it.toString()
            if (msg != null) {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(msg))
            }
        }
    }
}
