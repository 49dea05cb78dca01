/*
 * Issues one result request per interval tick, ignoring the tick value and reading task_id from
 * the ref set by OilPaintingResultFlow.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * 结果轮询
 */
internal class OilPaintingResultPollStep(private val imageResult: Ref.ObjectRef<TaskIdResult>): Function1<Long, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
