/*
 * Turns a submitted task into a stream of result records for an RxJava flatMap step. It first
 * writes the task into the shared ref, and each interval tick reads the id back from there to
 * query the OSS repository.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class TelecaterWav2lipPoller(private val taskIdResult: Ref.ObjectRef<TaskIdResult>) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override operator fun invoke(result: TaskIdResult): ObservableSource<out ResultDataOss> {
        taskIdResult.element = result
        // Polls the result every 2.5 s until the code reports completion (10000)
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
                .flatMap {
                    ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element.task_id)
                }.takeUntil {
                    // Any code other than 100602 and 10000 throws here, which errors the stream
                    // and stops polling.
                    if (it.code != 100602 && it.code != 10000) {
                        throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "合成失败"))
                    }
                    return@takeUntil it.code == 10000
                }
    }
}
