package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

internal class PhotoColoringAsyncResult6(private val tagTaskID: Ref.ObjectRef<String>, private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // A message-less throwable reports its string form. An empty task ID still reports failure.
        (throwable?.message ?: throwable?.toString())?.let { message ->
            if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
            }
        }
    }
}
