package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import fOtSK.ewBy6n.Q8YC_2
import fOtSK.ewBy6n.nofWDT
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * Stores the task result, then builds the poll chain from FaceReplacementPoll and
 * FaceReplacementCheck.
 */
internal class FaceReplacementTaskHandler(val imageResult: Ref.ObjectRef<TaskIdResult>) : Function1<TaskIdResult, nofWDT<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): nofWDT<out ResultDataOss> {
        // Must run before polling, because FaceReplacementPoll reads task_id from this Ref.
        imageResult.element = it
        return Q8YC_2.SNrdd(0, 2500, TimeUnit.MILLISECONDS).PHoP(FaceReplacementPoll(imageResult)).sgY3vLAt(FaceReplacementCheck)
    }
}
