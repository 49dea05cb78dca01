/*
 * Stores the received task, derives a tag ID from its task_id, registers that tag with the module
 * and reports it to the callback, and only then polls at once and every 2.5 seconds until
 * FaceStyleCheck accepts a result.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class FaceStyleTaskHandler(val imageResult: Ref.ObjectRef<TaskIdResult>, val tagTaskID: Ref.ObjectRef<String>, val callback: RequestCallback) :
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it

        // For task_id abc this gives abcfacestyle.
        tagTaskID.element = imageResult.element.task_id + "facestyle"

        //添加到请求列表
        ImageEffectModule.addRequestTaskId(tagTaskID.element)

        //回调任务ID
        callback.onGetTaskIDSuccess(tagTaskID.element)
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap(FaceStylePoll(imageResult)).takeUntil(FaceStyleCheck)
    }
}
