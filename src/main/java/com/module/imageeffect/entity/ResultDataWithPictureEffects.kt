package com.module.imageeffect.entity

/**
 * Direct effect answer carrying the result image's URL.
 */
data class ResultDataWithPictureEffects(
    val code: Int = 0,
    val message: String? = null,
    val image_url: String? = null
)
