/*
 * Stores the received task in the shared ref, then polls its result at once and every 2.5 seconds;
 * flatMap merges the responses, and takeUntil ends the stream after passing on the completed
 * result.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class FaceReplacementTaskHandler(val imageResult: Ref.ObjectRef<TaskIdResult>) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap(FaceReplacementPoll(imageResult)).takeUntil(FaceReplacementCheck)
    }
}
