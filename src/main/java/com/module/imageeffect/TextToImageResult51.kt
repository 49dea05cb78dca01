/*
 * On each polling tick, ignores the tick value and fetches the result for the task ID then held in
 * the shared ref.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class TextToImageResult51(private val taskIdResult: Ref.ObjectRef<TaskIdResult>) : (Long)->ObservableSource<out ResultDataOss> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element.task_id)
    }
}
