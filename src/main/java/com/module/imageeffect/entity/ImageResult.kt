package com.module.imageeffect.entity

/**
 * Task creation answer of the newer API: code, msg and data.taskId.
 */
data class ImageResult(
    val code: Int = 0,
    val msg: String? = null,
    val data: Data = Data()
) {
    data class Data(val taskId: String = "")
}
