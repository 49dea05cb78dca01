package com.module.imageeffect.entity

// AI drawing category answer; data is passed to the caller as received
data class ResultAiDrawCategory(
    val code: Int = 0,
    val message: String? = null,
    val data: Any? = null
)
