/*
 * Issues one result query per interval tick for the ControlNet task, and the tick number itself is
 * ignored.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

// 轮询获取结果
internal class ContorlNetOrigResult4Poll(
    private val taskIdResult: Ref.ObjectRef<ImageResult>
) : Function1<Long, ObservableSource<ResultDataEntity>> {
    /**
     * The reference is read on every tick, so the query uses whatever response
     * ContorlNetOrigResult4 stored before polling began.
     */
    override fun invoke(it: Long): ObservableSource<ResultDataEntity> {
        // 执行查询逻辑
        return GetNewUrlRepository.getResult(taskIdResult.element.data.taskId)
    }
}
