/*
 * Fetches the face-replace result once per poll tick, ignoring the tick count and reading the task
 * id from the shared reference that ReplaceFacePoll fills before polling starts.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * 描述：请求换脸结果
 */
internal class ReplaceFaceFetch(private val imageResult: Ref.ObjectRef<TaskIdResult>) :
    (Long) -> ObservableSource<out ResultDataOss> {

    override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
        return   ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
    }
}
