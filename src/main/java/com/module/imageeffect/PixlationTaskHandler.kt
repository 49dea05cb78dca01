/*
 * Starts result polling for a created task, and stores its id where each tick's request can read
 * it.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class PixlationTaskHandler(val taskIdResult: Ref.ObjectRef<TaskIdResult?>) :
    ((TaskIdResult) -> ObservableSource<out ResultDataOss>) {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // The id is stored before polling starts, because PixlationResultPollingHandler
        // dereferences it with !!.
        taskIdResult.element = it
        // Poll the task result every 2.5 s until it reports completion
        val pollingHandler = PixlationResultPollingHandler(taskIdResult)
        // An initial delay of 0 makes the first poll immediate, and takeUntil still emits the
        // completing result before the stream finishes.
        return Observable.interval(
            0L, 2500L, TimeUnit.MILLISECONDS
        ).flatMap { pollingHandler(it) }.takeUntil(
            Predicate { PixlationResultCheckHandler(it) }
        )
    }
}
