/*
 * For every interval tick, fetches the photo-clear result for the task_id held in the shared ref.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * 轮询获取任务结果
 */
internal class PhotoClearAsyncQueryFunction(
    private val imageResult: Ref.ObjectRef<TaskIdResult>
) : Function1<Long, ObservableSource<out ResultDataOss>> {
    /**
     * The tick index is unused. Each tick issues a new request.
     */
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> =
        ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
}
