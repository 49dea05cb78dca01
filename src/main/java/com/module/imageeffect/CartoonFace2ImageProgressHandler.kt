/*
 * Turns each polled cartoon-image result into callbacks, but only while the tag in tagTaskID still
 * passes getReqTaskIdState. A result with video_url jumps to 100 and then succeeds or fails by
 * checkResultUrl. Any other result nudges the shared progress toward 90.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

internal class CartoonFace2ImageProgressHandler(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback,
    private val progress: Ref.IntRef
) : (ResultDataOss?) -> Unit {

    override fun invoke(oss: ResultDataOss?) {
        //接口轮询不停止，用户主动停止不再输出
        if (ImageEffectModule.getReqTaskIdState(tagTaskID.element)) {
            if (oss?.video_url != null) {
                callback.onProgress(100)
                if (ImageEffectModule.checkResultUrl(oss.video_url)) {
                    //接口返回的结果判断
                    callback.onTaskProcessSucceed(oss.video_url)
                } else {
                    callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
                }
            } else {
                // Steps of 5 stop at 90: from 35 the values go 40, 45 and so on up to 90, and then
                // no longer change.
                if (progress.element < 90) {
                    progress.element += 5
                    callback.onProgress(progress.element)
                }
            }
        }
    }

}
