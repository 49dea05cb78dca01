package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 轮询 接口返回的task_id
 */
internal fun Image3DResult4(taskIdResult: ObjectRef<TaskIdResult>): (TaskIdResult) -> ObservableSource<out ResultDataOss> = {
    taskIdResult.element = it
    Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(Image3DResult41(taskIdResult))
            .filter(Image3DResult42)
            .take(1)
}
