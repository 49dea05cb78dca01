package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import fOtSK.ewBy6n.Q8YC_2
import fOtSK.ewBy6n.nofWDT
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class IntelligencePoemTaskFunction(private val taskIdResult: Ref.ObjectRef<TaskIdResult?>) :
    Function1<TaskIdResult, nofWDT<out ResultDataOss>> {
    override fun invoke(result: TaskIdResult): nofWDT<out ResultDataOss> {
        // Stores the result so the query function, which shares this ref, can read task_id on
        // every tick.
        taskIdResult.element = result
        // Poll the task result every 2.5 seconds
        return Q8YC_2.SNrdd(0, 2500, TimeUnit.MILLISECONDS)
            .PHoP(IntelligencePoemQueryFunction(taskIdResult))
            .sgY3vLAt(IntelligencePoemDoneFilter)
    }
}
