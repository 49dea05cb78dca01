/*
 * Maps each interval tick to one result request for the stored task id, ignoring the tick value.
 * The id is read from the shared ref on every tick, so it must be set before polling starts.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource

internal class CartoonFaceImageModelScapeResult21(
    private val imageResult: ObjectRef<TaskIdResult>
) : (Long) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository
            .getResult(imageResult.element.task_id)
    }
}
