package com.module.imageeffect.entity

// AI drawing template answer; data is passed to the caller as received
data class ResultAiDrawTemplate(
    val code: Int = 0,
    val message: String? = null,
    val data: Any? = null
)
