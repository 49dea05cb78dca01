/*
 * Turns a submitted task result into a polling stream. It stores the result in the shared ref,
 * then requests the task's status every 2500 ms until status 2 completes the stream or status -1
 * raises an error.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class GenderTypePollFunction(
    private val imageResult: Ref.ObjectRef<ImageResult>,
) : Function1<ImageResult, ObservableSource<out ResultDataEntity>> {
    override fun invoke(it: ImageResult): ObservableSource<out ResultDataEntity> {
        imageResult.element = it
        // Query the task result every 2500 ms
        return Observable.interval(
            0, 2500, TimeUnit.MILLISECONDS
        ).flatMap {
            // The taskId is read from the shared ref on every tick.
            GetNewUrlRepository.getResult(imageResult.element.data.taskId)
        }.takeUntil {
            when (it.data.status) {
                -1 -> throw Exception("获取性别失败")
                // takeUntil still emits this finished item downstream before it completes.
                2 -> true
                else -> false
            }
        }
    }
}
