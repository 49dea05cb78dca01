package com.module.imageeffect.entity.bean

// Cloud template list (holiday / poem templates) as received
data class CloudInfo(val code: Int = 0, val message: String? = null, val data: Any? = null)
