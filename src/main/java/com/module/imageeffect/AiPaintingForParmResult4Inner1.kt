/*
 * On each interval tick, ignores the tick number and fetches the OSS result for the task ID
 * currently held in the shared TaskIdResult holder. The repository's observable is flattened into
 * the polling stream.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.repository.GetNewUrlRepository

import io.reactivex.ObservableSource

internal class AiPaintingForParmResult4Inner1(
    private val taskIdResult: Ref.ObjectRef<TaskIdResult>,
) : Function1<Long, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return GetNewUrlRepository.getResultOss(taskIdResult.element.task_id)
    }
}
