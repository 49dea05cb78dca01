/*
 * Starts result polling once the gender-changing request returns a task id. invoke saves the
 * result, derives a "sexVid" tag and registers it in ImageEffectModule's in-memory list. It then
 * hands the tag to the callback so the task can later be cancelled, and returns the polling
 * stream.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

internal class GenderChanging2VideoResult2(
    private val imageResult: Ref.ObjectRef<TaskIdResult?>,
    private val tagTaskID: Ref.ObjectRef<String?>,
    private val callback: RequestCallback
) : (TaskIdResult) -> ObservableSource<out ResultDataOss?>? {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss?> {
        imageResult.element = it
        // For example, task_id "abc" yields the tag "abcsexVid". The tag is only used for
        // registration and cancellation; requests still send task_id.
        tagTaskID.element = imageResult.element?.task_id + "sexVid"
        //存储 到内存中
        ImageEffectModule.addRequestTaskId(tagTaskID.element!!)

        callback.onGetTaskIDSuccess(tagTaskID.element!!)

        // The first request goes out at once and later ones every 2500 ms. Only code 10000 lets an
        // item through, and take(1) then stops the interval.
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap {
            ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element?.task_id)
        }.filter {
            // Only 10000 and 100602 pass this check; any other code ends the stream with an error.
            if (it.code == 10000
                || it.code == 100602
            ) {

            } else {
                throw Exception(
                    ImageEffectModule.getTaskIdResultException(
                        it.message, "生成失败"
                    )
                )
            }

            // Removing the tag from ImageEffectModule cancels the task: the next response throws
            // here and ends polling.
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element!!)) {
                throw Exception("任务取消")
            }

            it.code == 10000
        }.take(1)
    }
}
