package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

/**
 * 无损放大异常回调
 */
internal class LosslessZoomErrorCallback(private val callback: RequestCallback): Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // A null throwable reports no failure; one without a message reports its string form.
        (e?.message ?: e?.toString())?.let { callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it)) }
    }
}
