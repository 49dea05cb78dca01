package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class OldPicPaintResultCheck(
    private val tagTaskID: Ref.ObjectRef<String>
) : Function1<ResultDataOss, Boolean> {
    /**
     * 轮询结果判定
     */
    override fun invoke(it: ResultDataOss): Boolean {
        // 当请求错误或者生成失败时, 抛出异常, 在 subscribe 的 onError 中进行处理
        if (it.code == 100603 || it.code == -1) {
            // This is checked before cancellation, so these codes throw 处理失败 even for a cancelled
            // task.
            throw Exception("处理失败")
        }
        // 当任务队列中已经没有这个任务标记, 证明取消了这个任务的请求, 抛出异常, 不执行 subscribe 中的 onNext
        if (!ImageEffectModule.getReqTaskIdState(tagTaskID.element)) throw Exception("任务取消")
        // Only 10000 yields true; every other code yields false.
        return it.code == 10000
    }
}
