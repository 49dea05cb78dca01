/*
 * Each interval tick, whose number is ignored, fetches the result for the task_id in the shared
 * ref, which must be set before polling starts.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class FaceReplacementPoll(val imageResult: Ref.ObjectRef<TaskIdResult>) : Function1<Long, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
