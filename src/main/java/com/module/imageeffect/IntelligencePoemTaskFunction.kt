/*
 * Stores the created task result in the shared reference, then queries it every 2.5 seconds from
 * time zero. Polling stops at code 10000, and any code other than 100602 throws.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class IntelligencePoemTaskFunction(private val taskIdResult: Ref.ObjectRef<TaskIdResult?>) :
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(result: TaskIdResult): ObservableSource<out ResultDataOss> {
        // This is set before polling starts because every query reads the task id from it.
        taskIdResult.element = result
        // Poll the task result every 2.5 seconds
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(IntelligencePoemQueryFunction(taskIdResult))
            .takeUntil(IntelligencePoemDoneFilter)
    }
}
