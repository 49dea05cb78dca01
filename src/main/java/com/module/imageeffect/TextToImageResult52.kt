/*
 * Filters each polled reply. Any code other than 10000 or 100602 errors the stream, and so does a
 * task whose ID is no longer registered. Only 10000 passes; 100602 waits for the next poll.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

class TextToImageResult52(private val tagTaskID: Ref.ObjectRef<String>,) : (ResultDataOss)->Boolean{
    override fun invoke(it: ResultDataOss): Boolean {
        when (it.code){
            100602,10000->{}
            else ->{
                throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "转化失败${it.code}"))
            }
        }
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            throw Exception("任务取消")
        }
        return it.code == 10000
    }
}
