/*
 * Polls the result of a created frame insertion task until it finishes or fails.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

internal class FrameInsertionPoll(private val taskIdResult: Ref.ObjectRef<TaskIdResult>) :
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(taskIdResult: TaskIdResult): ObservableSource<out ResultDataOss> {
        // Stores the task result in the shared reference, which the polling request below reads
        // for its task_id.
        this.taskIdResult.element = taskIdResult
        // The first request fires at once, then one every 2500 ms.
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap {
                ImageEffectModule.getResultAtOssRepository.getResult(this.taskIdResult.element.task_id)
            }
            .takeUntil {
                // Any code other than 100602 or 10000 throws, so the stream ends with an error.
                if (!(it.code == 100602 || it.code == 10000)) {
                    throw Exception(
                        ImageEffectModule.getTaskIdResultException(
                            it.message,
                            "插帧生成失败"
                        )
                    )
                }
                // Completes after passing the 10000 result on.
                it.code == 10000
            }
    }
}
