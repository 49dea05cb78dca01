/*
 * Ignores the tick value and requests the result for the task_id read from the shared ref on every
 * tick, so the ref must be filled before polling starts.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class Voice2TextResult3Poll(val imageResult: Ref.ObjectRef<TaskIdResult>) :
        Function1<Long, ObservableSource<out ResultDataOss>> {
    override fun invoke(tick: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }

}
