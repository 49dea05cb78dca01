package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import io.reactivex.functions.Consumer

/**
 * 处理过程发生错误时返回
 */
internal class PhotoClearErrorConsumer(
    private val callback: RequestCallback
) : Consumer<Throwable?> {
    override fun accept(e: Throwable?) {
        // A throwable with a null message is reported by its string form.
        (e?.message ?: e.toString()).let {
            // 任务处理失败的回调
            callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
        }
    }
}
