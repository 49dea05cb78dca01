/*
 * Maps each polling tick to a result request, through getResultAtOssRepository, for the task id
 * held in the shared reference.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class IntelligencePoemQueryFunction(private val taskIdResult: Ref.ObjectRef<TaskIdResult?>) :
    Function1<Long, ObservableSource<out ResultDataOss>> {
    /**
     * The !! throws if the reference is still empty.
     */
    override fun invoke(tick: Long): ObservableSource<out ResultDataOss> =
        ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element!!.task_id)
}
