/*
 * Maps each interval tick to a result request. The task_id is read from the shared ref when each
 * tick fires, so it sees the value the task function stored.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class OldPicPaintQueryFunction(
    private val imageResult: Ref.ObjectRef<TaskIdResult>
) : Function1<Long, ObservableSource<out ResultDataOss>> {
    /**
     * 轮询获取任务结果
     */
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> =
        ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
}
