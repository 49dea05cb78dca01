package com.module.imageeffect.entity

/**
 * Direct effect answer carrying the result image as base64.
 */
data class ResultDataWithPictureEffects2(
    val code: Int = 0,
    val message: String? = null,
    val image: String? = null
)
