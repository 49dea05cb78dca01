/*
 * Runs when the photo-clear task ID arrives. It records the result and registers a tag such as
 * "abcphotoClear". It reports the ID and 20% progress, then polls the result every 2.5 seconds
 * until PhotoClearAsyncResultCheck stops or fails the stream.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

/**
 * 获取任务 ID 后开始轮询任务结果
 */
internal class PhotoClearAsyncTaskFunction(
    private val imageResult: Ref.ObjectRef<TaskIdResult>,
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
    override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
        imageResult.element = it
        // The ref is shared with the result check, which reads it on every poll to detect
        // cancellation.
        tagTaskID.element = imageResult.element.task_id+"photoClear"
        ImageEffectModule.addRequestTaskId(tagTaskID.element)
        // 获取云端任务id成功的回调
        callback.onGetTaskIDSuccess(tagTaskID.element)
        // 获取任务成功则显示 20% 进度
        progress.element = 20
        // The progress ref is shared with other chain stages. Setting it to 20 here resets any
        // earlier value.
        callback.onProgress(progress.element)
        // 当服务器处理任务异常时返回100500
        if (imageResult.element.code == 100500) {
            // Thrown only after the tag is registered and the ID and 20% are already reported. A
            // 100500 response therefore still leaves the tag registered and fails the stream.
            throw Exception("服务器处理异常")
        }
        // 以2.5秒间隔轮询获取结果
        return Observable
            .interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(PhotoClearAsyncQueryFunction(imageResult))
            .takeUntil(PhotoClearAsyncResultCheck(tagTaskID))
    }
}
