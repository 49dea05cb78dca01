/*
 * Takes the job's task ID and turns it into a stream of polled results. It stores the TaskIdResult
 * in a shared reference that ChangeHairGetResult reads. It then derives the tag, registers it with
 * ImageEffectModule and reports it to the callback, all before polling starts.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class ChangeHairTaskIdMapper(
    private val imageResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : (
    TaskIdResult
) -> ObservableSource<ResultDataOss> {
    override fun invoke(it: TaskIdResult): ObservableSource<ResultDataOss> {
        imageResult.element = it
        // The tag adds the suffix "hair" to the task ID, so task "42" is tracked as "42hair".
        tagTaskID.element = imageResult.element.task_id + "hair"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // Polls at once and then every 2.5 seconds, until the first result that passes the check.
        // Only that result reaches downstream.
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(ChangeHairGetResult(imageResult))
            .filter(ChangeHairResultCheck(tagTaskID))
            .take(1)
    }
}
