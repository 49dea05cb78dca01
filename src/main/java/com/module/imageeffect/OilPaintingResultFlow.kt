/*
 * Polls for the oil painting result of a started task: the task is saved to a shared ref that the
 * poll step reads its task_id from, and OilPaintingResultCheck decides which responses end the
 * polling.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 轮询结果
 */
internal class OilPaintingResultFlow(private val imageResult: Ref.ObjectRef<TaskIdResult>): Function1<TaskIdResult, ObservableSource<out ResultDataOss>>  {

    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // This must be set before the first tick, because the poll step reads it on every request.
        imageResult.element = it
        val pollStep = OilPaintingResultPollStep(imageResult)
        // The first poll runs at once, then every 2.5 s; take(1) stops the interval after the first
        // success.
        return Observable
            .interval(0, 2500L, TimeUnit.MILLISECONDS)
            .flatMap {
                pollStep.invoke(it)
            }
            .filter {
                OilPaintingResultCheck.invoke(it)
            }
            .take(1)
    }

}
