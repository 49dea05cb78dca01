/*
 * Maps a created photo coloring task to a stream that polls its result every 2.5 seconds, starting
 * at once. The task result and a tag ending in piccolor go into Ref holders, the tag is registered
 * and reported, and progress is set to 20 before any polling.
 */
package com.module.imageeffect

import android.util.Log
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class PhotoColoringTaskMapper(
    private val imageResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Lambda<ObservableSource<out ResultDataOss>>(1),
    Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override operator fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        //创建任务成功，获取任务ID
        imageResult.element = it
        tagTaskID.element = imageResult.element.task_id + "piccolor"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        callback.onGetTaskIDSuccess(tagTaskID.element)

        //开始任务,更新进度
        progress.element = 20
        callback.onProgress(20)

        Log.e("imageeffect", "imageResult: " + imageResult.element.code)
        // Throwing here, after the tag is already registered, ends the stream with an error
        // instead of polling.
        if (imageResult.element.code == 100500) {
            throw Exception("服务器处理异常")
        }


        return Observable.interval(
            0L, 2500L,
            TimeUnit.MILLISECONDS
        ).flatMap {
            ImageEffectModule.getResultAtOssRepository.getResult(imageResult.element.task_id)
        }.takeUntil {
            if (it.code != 10000 && it.code != 100602) throw Exception(
                ImageEffectModule.getTaskIdResultException(it.message, "生成失败")
            )
            // Checked after the code test, so a failing result reports its own message before any
            // cancellation; returning true stops the stream after emitting the 10000 result.
            if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) throw Exception("任务取消")
            it.code == 10000
        }
    }
}
