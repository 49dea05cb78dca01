/*
 * Stores the merge task id in the shared imageResult and turns it into a polling stream. The first
 * request goes out immediately and then one every 2.5 seconds, until DouPaiResult2Check accepts a
 * response.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 轮询oss上的合成结果
 */
internal class DouPaiResult2(private val imageResult: Ref.ObjectRef<TaskIdResult>) :
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        // 合成的任务id
        imageResult.element = it
        // 5*500=2.5秒 轮询一次, 直到拿到结果
        val interval =
            Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
        // flatMap does not wait for a request to finish, so a request slower than 2.5 seconds
        // overlaps the next one.
        return interval.flatMap(DouPaiResult2Poll(imageResult))
            .takeUntil(DouPaiResult2Check)
    }
}
