/*
 * Receives the task id for a cartoon face-to-video request and starts polling for its result. It
 * stores the id in the shared refs, tags it, registers the tag with ImageEffectModule and reports
 * it to the callback. It then returns an interval stream that ticks every 2.5 seconds, starting at
 * once. Each tick is mapped by CartoonFace2VideoResultFetcher and filtered by
 * CartoonFace2VideoResultChecker, and take(1) ends the stream at the first item that passes.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal class CartoonFace2VideoResult3(
    private val taskIdResult: ObjectRef<TaskIdResult>,
    private val tagTaskID: ObjectRef<String>,
    private val callback: RequestCallback
) : (TaskIdResult) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        taskIdResult.element = it
        // The tag is the task id plus the suffix "cartoon", so task_id "42" gives "42cartoon". It
        // is written into the shared ref, so every other holder of that ref sees the tagged form.
        tagTaskID.element = it.task_id + "cartoon"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(
                CartoonFace2VideoResultFetcher(
                    taskIdResult
                )
            )
            .filter(
                CartoonFace2VideoResultChecker(
                    tagTaskID
                )
            )
            .take(1)
    }
}
