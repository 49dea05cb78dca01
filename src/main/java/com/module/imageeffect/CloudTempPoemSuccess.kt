/*
 * Passes the loaded CloudInfo straight to onLoadSucceed; nothing is filtered, changed or cached
 * here.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCloudCallback
import com.module.imageeffect.entity.bean.CloudInfo

internal class CloudTempPoemSuccess(
    private val callback: RequestCloudCallback
) : (
    CloudInfo
) -> Unit {
    override fun invoke(it: CloudInfo) {
        callback.onLoadSucceed(it)
    }
}
