package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class ReplaceFaceOfRoopTaskId(
    private val imageResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : (TaskIdResult) -> ObservableSource<out ResultDataOss> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        // The suffix keeps this tag distinct from the bare task_id. The same tag is used for the
        // cancel checks in polling, progress and error handling.
        tagTaskID.element = imageResult.element.task_id + "replaceFace"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // Polls at once and then every 2.5 s. take(1) ends polling at the first finished result;
        // before that, only an error or disposing the subscription ends it.
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap(
            ReplaceFaceOfRoopResultFetch(imageResult)
        ).filter(ReplaceFaceOfRoopResultCheck(tagTaskID)).take(1)
    }
}
