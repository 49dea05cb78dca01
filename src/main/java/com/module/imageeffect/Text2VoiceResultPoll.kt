/*
 * Turns a created text-to-voice task into a polling stream. It stores the task result in the
 * shared ref, then asks getResultAtOssRepository for that task's result immediately and every 2.5
 * seconds after. Code 100602 keeps polling, 10000 completes, and any other code raises an error
 * built by getTaskIdResultException.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class Text2VoiceResultPoll(private val imageResult: Ref.ObjectRef<TaskIdResult>) :
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        //轮询查询结果.
        var timer = Observable.interval(
            0,
            2500,
            TimeUnit.MILLISECONDS
        )
        // flatMap starts a request on each tick without waiting for the previous one, and
        // takeUntil passes the matching result downstream before completing.
        return timer.flatMap {
            ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
        }.takeUntil { oss ->

            if (oss.code != 10000 && oss.code != 100602) {
                throw Exception(
                    ImageEffectModule.getTaskIdResultException(
                        oss.message,
                        "生成失败"
                    )
                )
            }
            if (oss.code == 10000) {
                true
            } else {
                false
            }
        }
    }
}
