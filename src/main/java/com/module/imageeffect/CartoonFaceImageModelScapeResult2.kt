/*
 * Starts polling for the cartoon face result once its task id arrives. The id is stored in the
 * shared refs, tagged, registered with ImageEffectModule and reported to the callback. An interval
 * then ticks every 2.5 seconds, starting at once. CartoonFaceImageModelScapeResult21 turns each
 * tick into a result request, and CartoonFaceImageModelScapeResult22 decides what passes.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal class CartoonFaceImageModelScapeResult2(
    private val time: LongRef,
    private val imageResult: ObjectRef<TaskIdResult>,
    private val tagTaskID: ObjectRef<String>,
    private val callback: RequestCallback
) : (TaskIdResult) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // Records the start time of polling in the shared ref, for the other holders of that ref.
        time.element = System.currentTimeMillis()
        imageResult.element = it
        // Task_id "a1" becomes the tag "a1cartoonface". Polling requests use the bare task_id from
        // imageResult, while the cancellation checks use this tag.
        tagTaskID.element = imageResult.element.task_id + "cartoonface"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        //发起轮询请求返回任务taskID
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // take(1) ends polling at the first finished result; before that, only an error or the
        // subscriber disposing ends it. The filter only drops pending items.
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(
                CartoonFaceImageModelScapeResult21(
                    imageResult
                )
            )
            .filter(
                CartoonFaceImageModelScapeResult22(
                    tagTaskID
                )
            )
            .take(1)
    }
}
