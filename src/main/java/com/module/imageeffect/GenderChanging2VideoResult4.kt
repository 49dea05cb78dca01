/*
 * Turns a stream error into an onTaskProcessFailure call, with the text passed through
 * ImageEffectModule.callbackExceptionDo.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref
import com.module.imageeffect.callback.RequestCallback

internal class GenderChanging2VideoResult4(
    private val tagTaskID: Ref.ObjectRef<String?>,
    private val callback: RequestCallback
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Errors without a message are reported using the exception's description.
        if (null != e) {
            // Errors are always reported while the tag is empty. Once a tag is set, they are
            // reported only while ImageEffectModule still holds that tag as active.
            if (tagTaskID.element!!.isEmpty() || ImageEffectModule.getReqTaskIdState(tagTaskID.element!!)) {
                //生成失败
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(e.message ?: e.toString()))
            }
        }
    }
}
