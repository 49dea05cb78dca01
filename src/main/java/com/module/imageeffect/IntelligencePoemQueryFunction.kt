package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import fOtSK.ewBy6n.nofWDT
import kotlin.jvm.internal.Ref

class IntelligencePoemQueryFunction(private val taskIdResult: Ref.ObjectRef<TaskIdResult?>) :
    Function1<Long, nofWDT<out ResultDataOss>> {
    /**
     * The tick is ignored; the !! throws unless the task function has stored a result first.
     */
    override fun invoke(tick: Long): nofWDT<out ResultDataOss> =
        ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element!!.task_id)
}
