package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 描述：轮询任务结果
 */
internal class ReplaceFacePoll(private val imageResult: Ref.ObjectRef<TaskIdResult>) :
    (TaskIdResult) -> ObservableSource<out ResultDataOss> {

    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
         // Set before the interval starts because every fetch reads task_id from this shared ref,
         // not from its tick argument.
         imageResult.element = it
        // First poll fires at once, then every 2.5 s; take(1) stops it at the first finished
        // result, and an error or disposal stops it before then.
        return  Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap { ReplaceFaceFetch(imageResult)(it) }
            .filter(ReplaceFaceCheck)
            .take(1)

    }
}
