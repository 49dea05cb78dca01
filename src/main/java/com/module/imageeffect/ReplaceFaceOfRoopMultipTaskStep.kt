/*
 * Turns a created task into a polling stream. It stores the task result, builds a tag by appending
 * "replaceFace" to the task ID, registers and reports that tag, and then polls every 2.5 s.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.ObjectRef
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

/**
 * @description 任务id请求
 */
internal class ReplaceFaceOfRoopMultipTaskStep(private val imageResult:ObjectRef<TaskIdResult>,
                                               private val tagTaskID:ObjectRef<String>,
                                               private val callback: RequestCallback
) : (TaskIdResult) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        tagTaskID.element = imageResult.element.task_id + "replaceFace"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // The first tick fires at once, and the stream completes right after the first item with
        // code 10000 is emitted.
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap(ReplaceFaceOfRoopMultipResultFetch(imageResult))
            .takeUntil {
            // Only codes 10000 and 100602 are accepted, and any other code fails the stream.
            if (it.code != 10000 && it.code != 100602) throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "生成失败"))
            // Cancellation is checked after the code, so a cancelled task ends the stream as an
            // error.
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) throw Exception("任务取消")
            it.code == 10000
        }
    }
}
