/*
 * Turns a created task into a stream of polled results that ends on completion or failure.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

internal class SimSwapPoll(
    val imageResult: ObjectRef<TaskIdResult>
) : (TaskIdResult) -> ObservableSource<out ResultDataOss> {
    /**
     * RxJava's predicate form of takeUntil still emits the result for which the check returns
     * true, then completes; an exception thrown by the check ends the stream with that error.
     */
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // Stored before polling so that every SimSwapGetResultDelay call built below with this
        // same reference queries this task's id.
        imageResult.element = it
        // Query the task result every 2.5 seconds until the result check reports completion
        return Observable.interval(
            0,
            2500,
            TimeUnit.MILLISECONDS
        )
            .flatMap(SimSwapGetResultDelay(imageResult))
            .takeUntil(SimSwapResultCheck)
    }
}
