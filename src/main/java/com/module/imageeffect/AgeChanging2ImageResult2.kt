/*
 * Takes the task id returned for an age-changing picture request, registers a tagged copy of it,
 * and turns it into a stream of repeated result lookups. The result and tagged id go into shared
 * refs that the cancel check, progress handler and error handler read later.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class AgeChanging2ImageResult2(
    private val imageResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : Lambda<ObservableSource<out ResultDataOss>>(1), Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        // The tagged id (task_id plus "agepic") is the one registered, reported and checked for
        // cancellation, while polling queries the raw task_id.
        tagTaskID.element = imageResult.element.task_id + "agepic"

        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        val fetchResult = AgeChanging2ImageResult2Lambda1(imageResult)
        // Polls the task result every 2.5 seconds
        val polling = Observable.interval(
            0,
            2500,
            TimeUnit.MILLISECONDS
        ).flatMap { fetchResult(it) }

        val checkResult = AgeChanging2ImageResult2Lambda2(tagTaskID)
        // takeUntil passes on the result that makes the check true and then completes; an
        // exception thrown by the check ends the stream with an error instead.
        return polling.takeUntil { checkResult(it) }
    }
}
