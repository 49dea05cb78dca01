/*
 * Reports the first translation entry's dst as success; nothing is reported when info, the list or
 * dst is null.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.bean.BaiduTextInfo

class TransTextOfBaidu2(private val callback: RequestCallback) : (BaiduTextInfo?)->Unit {
    override fun invoke(info: BaiduTextInfo?) {
        if (info?.trans_result != null) {
            info.trans_result[0].dst?.let {
                callback.onTaskProcessSucceed(it)
            }
        }
    }
}
