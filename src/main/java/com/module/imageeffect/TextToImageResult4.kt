/*
 * Turns a stream error into a failure callback, reading the message or else the throwable's string
 * form; a null throwable reports nothing.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

class TextToImageResult4(private val tagTaskID: Ref.ObjectRef<String>, private val isCancel: Ref.BooleanRef, private val callback: RequestCallback) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        (p1?.message ?: p1?.toString())?.let {
            // Once an ID was registered but its state is no longer set, only the exact
            // upload-failure text thrown by TransTextOfOnerResult1 is reported, reworded; every
            // other error is dropped.
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element) && isCancel.element) {
                when(it){
                    "上传失败" -> {
                        callback.onTaskProcessFailure("图片不合规")

                    }
                    else ->{}
                }
                return
            }
            callback.onTaskProcessFailure(it)
        }
    }
}
