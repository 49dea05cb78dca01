/*
 * Maps each timer tick to one result request. The tick value is ignored, so every request asks
 * about the task id currently held in imageResult.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class DouPaiResult2Poll(private val imageResult: Ref.ObjectRef<TaskIdResult>) :
    Function1<Long, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository
            .getResult(imageResult.element.task_id)
    }
}
