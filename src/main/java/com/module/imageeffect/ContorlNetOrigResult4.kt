/*
 * Takes the task-creation response and stores it, along with a tagged task ID, in shared
 * references. It registers that ID with ImageEffectModule, tells the callback, then polls for the
 * result every 2.5 seconds until ContorlNetOrigResult4Check stops the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class ContorlNetOrigResult4(
    private val taskIdResult: Ref.ObjectRef<ImageResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val isCancel: Ref.BooleanRef,
    private val callback: RequestCallback,
) : Function1<ImageResult, ObservableSource<ResultDataEntity>> {
    override fun invoke(it1: ImageResult): ObservableSource<ResultDataEntity> {
        taskIdResult.element = it1
        // The suffixed ID is the key for the cancel-state lookups; for example, task ID "42"
        // becomes "42contorlNet".
        tagTaskID.element = it1.data.taskId + "contorlNet"
        if (tagTaskID.element.isNotEmpty()) {
            // ContorlNetOrigResult6 reads this flag to decide which errors still reach the
            // callback after a cancel.
            isCancel.element = true
            ImageEffectModule.addRequestTaskId(tagTaskID.element)
        }
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // The first poll fires at once because of the 0 ms delay, and each poll reads
        // taskIdResult, so it is set above first.
        return Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS)
            .flatMap(ContorlNetOrigResult4Poll(taskIdResult))
            .takeUntil(ContorlNetOrigResult4Check(tagTaskID))
    }
}
