/*
 * Poll step for portrait segmentation: every tick, whose value is unused, fetches the result for
 * the shared reply's task_id, which is read anew each time.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class PortraitSegmentationResult2Step1(private val imageResult: Ref.ObjectRef<TaskIdResult>) : (Long) -> ObservableSource<out ResultDataOss?> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss?> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
