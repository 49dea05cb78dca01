/*
 * Turns a task ID reply into a polling stream: it stores the reply in the shared ref, then
 * registers and reports a tagged task ID and sets progress to 20. It then queries the result every
 * 2.5 seconds until Step2 ends the stream.
 */
package com.module.imageeffect

import android.util.Log
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class PhotoColoringAsyncResult4(private val imageResult: Ref.ObjectRef<TaskIdResult>, private val tagTaskID: Ref.ObjectRef<String>, private val callback: RequestCallback, private val progress: Ref.IntRef) : (TaskIdResult) -> ObservableSource<out ResultDataOss?> {
    override
    /**
     * 获取结果
     */
    operator fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss?> {
        imageResult.element = it
        // Cancel checks use this suffixed ID, while polling uses the raw task_id.
        tagTaskID.element = imageResult.element.task_id+"agepic"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)
        progress.element = 20
        callback.onProgress(progress.element)
        Log.e("dev","imageResult: ${imageResult.element.code}")
        // Code 100500 throws before polling starts, failing the stream after the tagged ID was
        // already registered and reported.
        if (imageResult.element.code == 100500) {
            throw Exception("服务器处理异常")
        }
        //轮询接口去查看结果
        return Observable.interval(
            0, 2500,
            TimeUnit.MILLISECONDS
        )
            .flatMap(PhotoColoringAsyncResult4Step1(imageResult))
            .takeUntil(PhotoColoringAsyncResult4Step2(tagTaskID))
    }
}
