/*
 * Polling step: each interval tick, whose value is ignored, fetches the result for the shared
 * reply's raw task_id.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class PhotoColoringAsyncResult4Step1(private val imageResult: Ref.ObjectRef<TaskIdResult>) : (Long) -> ObservableSource<out ResultDataOss?> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss?> {
        // Under flatMap, a slow fetch can overlap the next one.
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
