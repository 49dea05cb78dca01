/*
 * On each polling tick, asks the result repository about the task stored in the shared ref; the
 * tick value is ignored, and the ref must already hold the task ID result.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class ReplaceFaceOfRoopMultipResultFetch(
    private val imageResult: Ref.ObjectRef<TaskIdResult>
) : (Long) -> ObservableSource<out ResultDataOss> {
    override fun invoke(p1: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
