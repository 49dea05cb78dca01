/*
 * Callback for loading cloud templates: parsed info or failure message.
 */
package com.module.imageeffect.callback

import com.module.imageeffect.entity.bean.CloudInfo

interface RequestCloudCallback {
    fun onLoadSucceed(info: CloudInfo)

    fun onLoadFailure(message: String)
}
