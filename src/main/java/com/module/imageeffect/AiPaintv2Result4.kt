package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Stores each task result, registers a suffixed tag for it and returns a poll that emits only once
 * the task's status is 2 (done).
 */
class AiPaintv2Result4(private val taskIdResult: Ref.ObjectRef<ImageResult>,
                       private val tagTaskID: Ref.ObjectRef<String>,
                       private val callback: RequestCallback,
                       private val isCancel: Ref.BooleanRef) : Function1<ImageResult, ObservableSource<out ResultDataEntity>> {
    override fun invoke(it: ImageResult): ObservableSource<out ResultDataEntity> {
        taskIdResult.element = it
        tagTaskID.element = taskIdResult.element!!.data.taskId + "contorlNet"

        callback.onGetTaskIDSuccess(tagTaskID.element!!)

        if (tagTaskID.element!!.isNotEmpty()) {
            isCancel.element = true
            ImageEffectModule.addRequestTaskId(tagTaskID.element!!)
        }
        // Polls at once, then every 2500 ms; take(1) ends it at the first ready result, and before
        // that only a thrown error or disposal ends it.
        return Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS).flatMap AiPaintv2Result4Query@{
            ImageEffectModule.getIoRepository
                .using(HashMap<String, String>().apply putApply@{
                    // Polls with the raw task id, not the suffixed tag.
                    this@putApply.put("task_id", taskIdResult.element!!.data.taskId)
                })
        }.filter AiPaintv2Result4Check@{
            // Once the tag's state turns false, the next poll throws stop.
            if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                if (it.code == ImageEffectModule.RequestSuccess) {
                    // Status 2 passes and status -1 fails the task, as AiPaintv2Result4Inner2 checks.
                    AiPaintv2Result4Inner2(tagTaskID).invoke(it)
                } else {
                    throw Exception(ImageEffectModule.getTaskIdResultException(it.msg, signFailed))
                }
            } else {
                throw Exception(stop)
            }
        }.take(1)
    }
}
