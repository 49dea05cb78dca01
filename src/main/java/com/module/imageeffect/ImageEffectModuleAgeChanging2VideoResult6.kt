/*
 * Turns the task id from the submit step into a polling stream of result lookups. It stores the
 * result and a tagged id in shared references, registers the tag with the module and reports it to
 * the callback. It then polls every 2.5 seconds, with Result6_1 fetching each result and Result6_2
 * deciding when polling stops.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

//开始等待合成结果 合成失败 code=100603  合成成功 code=10000
internal class ImageEffectModuleAgeChanging2VideoResult6(private val imageResult: Ref.ObjectRef<TaskIdResult>,
                                                         private val tagTaskID: Ref.ObjectRef<String>,
                                                         private val callback: RequestCallback) : Lambda<ObservableSource<out ResultDataOss>>(1),
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        // The tag is the server task id with "agepic" appended, so id 123 gives "123agepic".
        // Cancellation checks use the tag, while the polling requests use the raw id.
        tagTaskID.element = (imageResult.element.task_id + "agepic")
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // The first tick fires at once. flatMap starts a lookup on every tick without waiting for
        // the last one, so slow responses can overlap. takeUntil emits the matching result and
        // then completes, and an exception thrown by the predicate ends the stream with an error.
        return Observable.interval(
            0,
            2500L,
            TimeUnit.MILLISECONDS
        )
            .flatMap { ImageEffectModuleAgeChanging2VideoResult6_1(imageResult).invoke(it) }
            .takeUntil { ImageEffectModuleAgeChanging2VideoResult6_2(tagTaskID).invoke(it) }
    }

}
