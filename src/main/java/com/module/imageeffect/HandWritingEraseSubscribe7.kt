/*
 * Builds an error handler that reports a failure through the callback; a null error is ignored.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal fun HandWritingEraseSubscribe7(callback: RequestCallback): (e: Throwable?) -> Unit = { e ->
    e?.let {
        callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it.message ?: it.toString()))
    }
}
