/*
 * Stores the submitted job's task result in the shared ref and returns a polling stream whose
 * first tick fires at once. Each tick runs TransTextOfOnerResult31 with that same ref, and the
 * stream ends after the result that TransTextOfOnerResult32 accepts.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class TransTextOfOnerResult3(private val taskIdResult: Ref.ObjectRef<TaskIdResult>) :
        Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(result: TaskIdResult): ObservableSource<out ResultDataOss> {
        taskIdResult.element = result
        // Poll the result every 2.5 seconds until the check reports completion
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
                .flatMap(TransTextOfOnerResult31(taskIdResult))
                .takeUntil(TransTextOfOnerResult32)
    }

}
