/*
 * Stores the task id from the previous step in the shared taskResult, then polls for its result.
 * Polling starts at once and repeats every 2.5 seconds until DeWatermarkResult5Check accepts a
 * response.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 去除水印合成 步骤5, 任务结果轮训
 */
internal class DeWatermarkResult5(private val taskResult: Ref.ObjectRef<TaskIdResult>) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // 步骤5 返回的任务id, 用来获取oss上的合成结果
        taskResult.element = it
        // 每2.5秒轮询一次, 直到拿到结果
        val interval = Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
        // takeUntil passes the accepted response downstream before completing, so the final result
        // still reaches the subscriber.
        return interval.flatMap(DeWatermarkResult5Poll(taskResult)).takeUntil(DeWatermarkResult5Check)
    }
}
