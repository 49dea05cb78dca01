/*
 * On each poll tick, fetches the v2 result for the task ID held in the shared ImageResult holder,
 * ignoring the tick value. The holder must already contain the submit response.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository

import io.reactivex.ObservableSource

internal class AiPaintv2Result4Inner1(
    private val taskIdResult: Ref.ObjectRef<ImageResult>,
) : Function1<Long, ObservableSource<out ResultDataEntity>> {
    override fun invoke(it: Long): ObservableSource<out ResultDataEntity> {
        return GetNewUrlRepository.getResultV2(taskIdResult.element.data.taskId)
    }
}
