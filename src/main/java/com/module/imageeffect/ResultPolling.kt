/*
 * Stores each incoming task result in the shared reference, then polls the repository for that
 * task's outcome. The stream emits every poll result and ends on success or with an error.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

class ResultPolling(private val taskIdResult: Ref.ObjectRef<TaskIdResult>): Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {

    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        taskIdResult.element = it
        // Poll every 2.5 s; 100602 means still processing, 10000 means done, anything else fails
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap {
            ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element.task_id)
        }.takeUntil {
            when(it.code) {
                // takeUntil also passes on the item that ends it, so the 10000 result still
                // reaches downstream before completion, while 100602 results pass through and
                // polling continues.
                100602, 10000 -> (it.code == 10000)
                else ->  throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "合成失败"))
            }
        }
    }

}
