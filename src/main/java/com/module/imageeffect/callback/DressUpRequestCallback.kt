package com.module.imageeffect.callback

import com.module.imageeffect.entity.ResultDataOss

interface DressUpRequestCallback {
    // Whole response; the template list or categories are in data
    fun onTaskProcessSucceed(result: ResultDataOss)

    fun onTaskProcessFailure(message: String)
}
