/*
 * Takes the created task, stores it and a derived tag id in shared cells, reports the tag id, and
 * registers it as active. It then returns a polling stream that looks up the result at once and
 * every 2500 ms after, and ends with the first result that AiPaintingResultCheck accepts, that
 * result included.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class AiPaintingTaskId(
    private val taskIdResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val isCancel: Ref.BooleanRef
) : (TaskIdResult) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss>{
        taskIdResult.element = it
        tagTaskID.element = taskIdResult.element.task_id + "aiPainting"
        this.callback.onGetTaskIDSuccess(tagTaskID.element)

        if (tagTaskID.element.isNotEmpty()) {
            // isCancel records that the id was registered; AiPaintingError reads it together with
            // the active state to decide whether to suppress an error.
            isCancel.element = true
            ImageEffectModule.addRequestTaskId(tagTaskID.element)
        }
        // 每2500毫秒查询一次结果, 直到任务完成
        val t: Observable<Long> =
            Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
        val aiPaintingResultFetch = AiPaintingResultFetch(taskIdResult)
        val aiPaintingResultCheck = AiPaintingResultCheck(tagTaskID)
        return t.flatMap(aiPaintingResultFetch).takeUntil(aiPaintingResultCheck)

    }
}
