package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * Polls the task result every 2.5 seconds; only a finished result (code 10000) passes,
 * a code other than 10000 or 100602 ends the stream with an error.
 */
internal class Text2VoiceResult3(
    private val imageResult: Ref.ObjectRef<TaskIdResult>
) : (TaskIdResult) -> ObservableSource<ResultDataOss> {

    override fun invoke(it: TaskIdResult): ObservableSource<ResultDataOss> {
        // Stored first, because every poll tick reads task_id from this ref.
        imageResult.element = it
        // The first poll is at 0 ms, then every 2500 ms. take(1) stops it after a finished result.
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap {
                ImageEffectModule.getResultAtOssRepository
                    .getResult(
                        this@Text2VoiceResult3
                            .imageResult
                            .element.task_id
                    )
            }
            .filter {
                // Code 100602 is dropped so polling goes on. Any other code but 10000 throws,
                // ending the stream through onError.
                if (it.code != 10000 && it.code != 100602) {
                    throw Exception(
                        ImageEffectModule
                            .getTaskIdResultException(
                                it.message,
                                "生成失败"
                            )
                    )
                } else {
                    it.code == 10000
                }
            }
            .take(1)
    }
}
