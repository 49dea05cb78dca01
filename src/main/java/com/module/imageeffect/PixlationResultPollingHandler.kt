/*
 * Supplies one result request for each polling tick; the tick value is not used, and the task id
 * is read from the shared ref, which must already be set.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class PixlationResultPollingHandler(val taskIdResult: Ref.ObjectRef<TaskIdResult?>) :
    ((Long) -> ObservableSource<out ResultDataOss>) {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element!!.task_id)
    }
}
