package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

internal fun HandWritingEraseSubscribe7(callback: RequestCallback): (e: Throwable?) -> Unit = { e ->
    e?.message?.let {
        callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
    }
}
