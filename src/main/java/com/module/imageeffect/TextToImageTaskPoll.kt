/*
 * Starts polling once a text-to-image task id arrives. It stores the result, builds a tagged id,
 * reports it through onGetTaskIDSuccess, marks the task cancellable and registers it with
 * ImageEffectModule. Every 2.5 seconds the result is then fetched; 10000 completes, 100602 keeps
 * polling, and other codes or deregistration of the tagged id end the stream with an error.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class TextToImageTaskPoll(
    private val taskIdResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val isCancel: Ref.BooleanRef,
) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        taskIdResult.element = it      //生成结果
        //任务id
        tagTaskID.element = "${taskIdResult.element.task_id}ttplib"
        callback.onGetTaskIDSuccess(tagTaskID.element)

        if (tagTaskID.element.isNotEmpty()) {
            isCancel.element = true
            ImageEffectModule.addRequestTaskId(tagTaskID.element)
        }

        //轮询查询图片是否生成成功.

        var timer = Observable.interval(
            0,
            2500,
            TimeUnit.MILLISECONDS
        )
        return timer.flatMap {
            ImageEffectModule.getResultAtOssRepository.getResult(taskIdResult.element.task_id)
        }.takeUntil { oss ->
            if (oss.code != 100602 && oss.code != 10000) {
                throw Exception(
                    ImageEffectModule.getTaskIdResultException(
                        oss.message,
                        "转化失败" + oss.code
                    )
                )
            }
            //中途停止了.
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                // This check runs after the code check, so an unexpected code is reported ahead of
                // a cancellation, and a deregistered id stops polling even when the result has
                // arrived.
                throw Exception("任务取消")
            }
            if (oss.code == 10000) {
                true
            } else {
                false
            }
        }
    }
}
