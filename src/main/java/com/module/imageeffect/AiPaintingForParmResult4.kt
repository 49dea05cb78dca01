/*
 * Turns a created painting task into a polling stream. It stores the task result and a tagged ID
 * in shared Ref holders, reports the ID and registers it with ImageEffectModule. It then polls the
 * OSS result every 2.5 seconds until a video URL arrives or the task is no longer active.
 * AiPaintingForParmResult4Inner1 and AiPaintingForParmResult4Inner2 read these same holders on
 * every tick.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

internal class AiPaintingForParmResult4(
    private val taskIdResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val isCancel: Ref.BooleanRef,
) :
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {

    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // The result is stored in the shared holder first because Inner1 reads task_id from it on
        // every poll.
        taskIdResult.element = it
        tagTaskID.element = taskIdResult.element.task_id + "aiPainting"
        callback.onGetTaskIDSuccess(tagTaskID.element)
        if (tagTaskID.element.isNotEmpty()) {
            isCancel.element = true
            ImageEffectModule.addRequestTaskId(tagTaskID.element)
        }
        // The first poll fires at once with a delay of 0. takeUntil still emits the item that
        // matches, so the result carrying video_url reaches the subscriber before the stream
        // completes.
        return Observable.interval(
            0,
            2500,
            TimeUnit.MILLISECONDS
        )
            .flatMap(
                AiPaintingForParmResult4Inner1(
                    taskIdResult
                )
            ).takeUntil(
                AiPaintingForParmResult4Inner2(
                    tagTaskID
                )
            )
    }
}
