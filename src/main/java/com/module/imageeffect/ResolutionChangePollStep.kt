/*
 * Stores the created task and polls its result every 2.5 s, starting immediately, until an item
 * with code 10000 is emitted.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

/**
 * @description 任务轮询
 */
internal class ResolutionChangePollStep(private val imageResult:ObjectRef<TaskIdResult>)
    : (TaskIdResult) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap {
            ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
        }.takeUntil {
            // Only 100603 and -1 fail the stream. Every other code except 10000 keeps polling, and
            // no cancellation check is made here.
            if (it.code == 100603 || it.code == -1) throw Exception("处理失败")
            it.code == 10000
        }
    }
}
