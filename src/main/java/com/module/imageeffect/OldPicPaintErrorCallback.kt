/*
 * Turns an error from the old-photo paint chain into a failure callback. A null throwable reports
 * nothing. A report is sent only while the tag is still empty, or while the tagged task is still
 * registered.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Ref

internal class OldPicPaintErrorCallback(
    private val tagTaskID:Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : Function1<Throwable?, Unit> {
    /**
     * 处理过程发生错误时返回
     */
    override fun invoke(it: Throwable?) {
        // 任务取消成功后, 不执行后续的回调
        (it?.message ?: it?.toString())?.let { message->
            // tagTaskID为空, 则任务尚未添加到请求任务列表; 否则仅当任务仍在请求任务列表中时返回任务失败
            if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
                // 任务处理失败的回调
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(message))
            }
        }
    }
}
