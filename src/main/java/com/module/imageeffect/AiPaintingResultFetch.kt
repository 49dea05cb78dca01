/*
 * Maps each interval tick to a result lookup for the stored task_id; the tick value is unused, so
 * the shared TaskIdResult cell must be set before the first tick.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class AiPaintingResultFetch(
    private val taskIdResult: Ref.ObjectRef<TaskIdResult>,
    ) : (Long) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss>{
        return ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element.task_id)
    }
}
