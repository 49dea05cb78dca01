/*
 * Fetches the video task result on each tick and ignores the tick value. It reads task_id from
 * taskIdResult when called, so that ref must already hold the created task.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class CartoonFace2VideoResultFetcher(
    private val taskIdResult: Ref.ObjectRef<TaskIdResult>
) : (Long) -> ObservableSource<out ResultDataOss> {

    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element.task_id)
    }

}
