/*
 * Turns the handwriting-erase task result into a polling stream. The result is stored in the
 * shared ref, and the task status is requested every 2500 ms. Status 2 ends polling after emitting
 * that item. Status -1 raises an error whose message depends on whether any uploaded url is empty.
 * Any other status keeps polling.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class HandWritingErasePollFunction(
    private val imageResult: Ref.ObjectRef<ImageResult>,
    private val frameImageUrl: ArrayList<String>,
) : Function1<ImageResult, ObservableSource<out ResultDataEntity>> {
    override fun invoke(it: ImageResult): ObservableSource<out ResultDataEntity> {
        // Later ticks read the taskId from this ref rather than from the lambda argument.
        imageResult.element = it
        // Query the task result every 2500 ms
        return Observable.interval(
            0, 2500, TimeUnit.MILLISECONDS
        ).flatMap {
            GetNewUrlRepository.getResult(imageResult.element.data.taskId)
        }.takeUntil {
            when (it.data.status) {
                -1 -> {
                    // An empty uploaded url means the image was rejected as too large
                    for (paths in frameImageUrl) {
                        // The first empty url throws at once, so the generic failure message below
                        // is only reached when every url is non-empty.
                        if (paths.isEmpty()) {
                            throw Exception("选择图片过大，请尽量保持在4M以内")
                        }
                    }
                    throw Exception("擦除失败")
                }
                2 -> true
                else -> false
            }
        }
    }
}
