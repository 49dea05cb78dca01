/*
 * Fetches the gender change result for each polling tick.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult

import io.reactivex.ObservableSource

internal class GenderChanging2ImagePoll(private val imageResult: Ref.ObjectRef<TaskIdResult>) :
    Function1<Long, ObservableSource<out ResultDataOss>> {

    /**
     * The tick value is unused; each call reads the task_id currently held in imageResult.
     */
    override fun invoke(it: Long): ObservableSource<out ResultDataOss> =
        ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
}
