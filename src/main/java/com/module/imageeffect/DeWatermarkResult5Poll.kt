/*
 * Queries getResultAtOssRepository once per interval tick, using the task_id of the response held
 * in the shared reference at that moment.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

// 轮询获取结果
internal class DeWatermarkResult5Poll(
    private val taskResult: Ref.ObjectRef<TaskIdResult>
) : Function1<Long, ObservableSource<ResultDataOss>> {
    override fun invoke(it: Long): ObservableSource<ResultDataOss> {
        // 执行查询逻辑
        return ImageEffectModule.getResultAtOssRepository.getResult(taskResult.element.task_id)
    }
}
