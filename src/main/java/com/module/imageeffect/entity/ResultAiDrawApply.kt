package com.module.imageeffect.entity

// AI drawing apply answer; data is passed to the caller as received
data class ResultAiDrawApply(
    val code: Int = 0,
    val message: String? = null,
    val data: Any? = null
)
