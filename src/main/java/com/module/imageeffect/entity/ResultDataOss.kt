package com.module.imageeffect.entity

/**
 * Task result record: code 10000 = done, 100602 = still processing; video_url holds the result
 * file (image, video or audio), cover_url a second output where the effect has one.
 */
data class ResultDataOss(
    val code: Int = 0,
    val message: String? = null,
    val video_url: String? = null,
    val cover_url: String? = null,
    val data: Any? = null
)
