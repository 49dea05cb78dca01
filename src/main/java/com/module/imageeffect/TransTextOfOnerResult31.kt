/*
 * On each timer tick, fetches the result for the task ID then held in the shared ref; the tick
 * number itself is not used.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class TransTextOfOnerResult31(private val taskIdResult: Ref.ObjectRef<TaskIdResult>) : (Long)->ObservableSource<out ResultDataOss> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element.task_id)
    }
}
