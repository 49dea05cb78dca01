package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import android.util.Log
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

/**
 * Turns the task-id response into a stream that ends with the first finished result, and stores
 * it in imageResult, so later steps read the same task id.
 */
internal class TaskResultPoller(
    private val imageResult: ObjectRef<TaskIdResult>,
    private val progress: IntRef,
    private val callback: RequestCallback,
) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        progress.element = 20
        callback.onProgress(progress.element)
        Log.e("zsp", "imageResult: " + imageResult.element.code)
        // Code 100500 fails the chain before any polling starts.
        if (imageResult.element.code == 100500) {
           throw Exception("服务器处理异常")
        }
        // Polls the task result every 2.5 s; only finished results (code 10000) pass,
        // pending ones (100602) are skipped and any other code fails the chain.
        val subscribeOn = Observable.interval(0, 2500, TimeUnit.MILLISECONDS).flatMap {
            // flatMap sends a new request on every tick without cancelling earlier ones, so slow
            // responses can overlap.
            ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
        }.filter { result ->
            if (result.code != 10000 && result.code != 100602) {
                throw Exception(
                    ImageEffectModule.getTaskIdResultException(
                        result.message,
                        "生成失败"
                    )
                )
            } else{
                result.code == 10000
            }
        }
        return subscribeOn.take(1)
    }
}
