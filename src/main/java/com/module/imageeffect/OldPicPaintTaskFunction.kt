/*
 * Starts polling once the old-photo task ID arrives. It stores the result in the shared refs,
 * registers the tag and reports it. It then polls every 2.5 seconds until the result check stops
 * or fails the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class OldPicPaintTaskFunction(
    private val imageResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    /**
     * 获取任务成功回调, 返回轮询任务结果的数据流
     */
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // 加入请求任务列表
        imageResult.element = it
        // The tag joins task_id and a suffix: "abc" gives "abcoldpic". The error and progress
        // callbacks read this same ref.
        tagTaskID.element = imageResult.element.task_id + "oldpic"
        // Registration must come before polling starts. The checks that follow treat an
        // unregistered tag as cancelled.
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // 轮询获取数据
        return Observable
            .interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(OldPicPaintQueryFunction(imageResult))
            .takeUntil(OldPicPaintResultCheck(tagTaskID))
    }
}
