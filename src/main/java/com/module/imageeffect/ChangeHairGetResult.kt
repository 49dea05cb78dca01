/*
 * Maps each polling tick to one result request for the task ID held in the shared reference; the
 * tick value itself is ignored.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class ChangeHairGetResult(
    private val imageResult: Ref.ObjectRef<TaskIdResult>
) : (
    Long
) -> ObservableSource<ResultDataOss> {
    override fun invoke(it: Long): ObservableSource<ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
