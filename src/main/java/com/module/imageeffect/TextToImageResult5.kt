/*
 * Stores the created task and its tagged ID in shared refs, reports the ID, registers it with the
 * module, then polls for the result. The error and result handlers later read isCancel and the
 * tagged ID from these same refs.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class TextToImageResult5(private val taskIdResult: Ref.ObjectRef<TaskIdResult>,
                         private val tagTaskID: Ref.ObjectRef<String>,
                         private val callback: RequestCallback,
                         private val isCancel: Ref.BooleanRef) :(TaskIdResult)->ObservableSource<out ResultDataOss>{
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        taskIdResult.element = it
        // With a non-empty suffix appended the ID is never empty, so the check below always
        // passes.
        tagTaskID.element = taskIdResult.element.task_id + "ttplib"
        callback.onGetTaskIDSuccess(tagTaskID.element)
        if (tagTaskID.element.isNotEmpty()) {
            isCancel.element = true
            ImageEffectModule.addRequestTaskId(tagTaskID.element)
        }
        // poll the result every 2.5 seconds
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(TextToImageResult51(taskIdResult))
            .filter(TextToImageResult52(tagTaskID))
            .take(1)
    }
}
