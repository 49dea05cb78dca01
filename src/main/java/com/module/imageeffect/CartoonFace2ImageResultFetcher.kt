/*
 * Fetches the task result on each interval tick and ignores the tick value. It reads task_id from
 * the shared imageResult, which CartoonFace2ImageTaskStarter sets before polling begins.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class CartoonFace2ImageResultFetcher(
    private val imageResult: Ref.ObjectRef<TaskIdResult>
) : (Long) -> ObservableSource<out ResultDataOss> {

    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }

}
