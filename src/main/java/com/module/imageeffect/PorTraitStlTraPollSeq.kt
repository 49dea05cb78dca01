/*
 * Turns a submitted task into a polling stream. It stores the TaskIdResult, then fetches that
 * task's result immediately and every 2.5 seconds. The stream ends once PorTraitStlTraCheckCode
 * returns true or throws.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

internal class PorTraitStlTraPollSeq(
    private val taskIdResult: Ref.ObjectRef<TaskIdResult?>
) :
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // Stored first because each tick reads task_id back from this holder.
        taskIdResult.element = it
        // Poll the task result every 2.5 seconds until it is finished
        return Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS)
            .flatMap(
                { ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element!!.task_id) }).takeUntil(
                PorTraitStlTraCheckCode
            )
    }
}
