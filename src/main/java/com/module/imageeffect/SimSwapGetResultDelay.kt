/*
 * Turns each polling tick into one result lookup, using the task id read from the shared reference
 * at that moment; SimSwapPoll fills that reference before its interval starts.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult

import io.reactivex.ObservableSource

internal class SimSwapGetResultDelay(
    val imageResult: ObjectRef<TaskIdResult>
) : (Long) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: Long) =
        ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
}
