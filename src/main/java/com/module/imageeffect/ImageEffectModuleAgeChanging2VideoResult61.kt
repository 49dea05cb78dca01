/*
 * Maps each poll tick to a result lookup for the stored task id; the tick count itself is unused.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ImageEffectModuleAgeChanging2VideoResult6_1(private val imageResult: Ref.ObjectRef<TaskIdResult>) : Lambda<ObservableSource<out ResultDataOss>>(1),
    Function1<Long, ObservableSource<out ResultDataOss>> {
    /**
     * The task id is read from the shared reference on every tick, so it is whatever Result6 last
     * stored.
     */
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> =
        ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)

}
