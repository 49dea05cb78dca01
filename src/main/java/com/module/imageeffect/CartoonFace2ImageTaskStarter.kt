/*
 * Takes the created task and stores it, with its start time, in shared refs. It then registers and
 * reports a tag id. Finally it polls the result every 2.5 s, starting at once, until
 * CartoonFace2ImageResultChecker returns true or throws.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class CartoonFace2ImageTaskStarter(
    private val time: Ref.LongRef,
    private val imageResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : (TaskIdResult) -> ObservableSource<out ResultDataOss> {

    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        time.element = System.currentTimeMillis()
        imageResult.element = it
        // The tag is task_id followed by "cartoon", so "abc" becomes "abccartoon". The handlers
        // and the checker look up this tag, so it is registered before polling starts.
        tagTaskID.element = imageResult.element.task_id + "cartoon"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        return Observable.interval(
            0L,
            2500L,
            TimeUnit.MILLISECONDS
        )
            .flatMap(CartoonFace2ImageResultFetcher(imageResult))
            .takeUntil(CartoonFace2ImageResultChecker(tagTaskID, time))
    }

}
