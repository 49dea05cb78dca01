/*
 * Reports a stream error's text unless the task was given an ID and that ID is no longer
 * registered; a null throwable reports nothing.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

class TextToImageResult7(private val tagTaskID: Ref.ObjectRef<String>,
                         private val isCancel: Ref.BooleanRef,
                         private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        (p1?.message ?: p1?.toString())?.let {
            if (ImageEffectModule.getReqTaskIdState(tagTaskID.element) || !isCancel.element) {
                callback.onTaskProcessFailure(it)
            }
        }
    }
}
