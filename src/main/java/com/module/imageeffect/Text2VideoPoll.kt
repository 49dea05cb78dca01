/*
 * Turns a text-to-video submission into a polling stream of task status records. It stores the
 * submission in the shared ref, then fetches the status by the stored task id on each tick. Status
 * -1 errors the stream, status 2 completes it, and any other status keeps polling.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class Text2VideoPoll(private val imageResult: Ref.ObjectRef<ImageResult>) : Function1<ImageResult, ObservableSource<out ResultDataEntity>> {
    override operator fun invoke(result: ImageResult): ObservableSource<out ResultDataEntity> {
        imageResult.element = result
        // Polls the task every 2.5 s until its status is 2 (done)
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
                .flatMap {
                    GetNewUrlRepository.getResult(imageResult.element.data.taskId)
                }.takeUntil {
                    if (it.data.status == -1) {
                        throw Exception("合成失败")
                    }
                    return@takeUntil it.data.status == 2
                }
    }
}
