/*
 * Builds the polling step: each timer tick fetches the result for the task id currently held in
 * the shared reference.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref.ObjectRef

internal fun Image3DResult41(taskIdResult: ObjectRef<TaskIdResult>): (Long) -> ObservableSource<out ResultDataOss> = {
    ImageEffectModule.getResultAtOssRepository.getResult(taskId = taskIdResult.element.task_id)
}
