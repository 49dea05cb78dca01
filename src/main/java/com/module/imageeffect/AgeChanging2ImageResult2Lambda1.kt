/*
 * Maps each polling tick to a result lookup for the stored task id, ignoring the tick count and
 * reading the id from the shared ref on every tick.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AgeChanging2ImageResult2Lambda1(
    private val imageResult: Ref.ObjectRef<TaskIdResult>
) : Lambda<ObservableSource<out ResultDataOss>>(1), Function1<Long, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
