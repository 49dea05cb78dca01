package com.module.imageeffect.entity

/**
 * Task state of the newer API: data.status 2 = done, -1 = failed, other = running; progress is
 * true once the result is ready; videoUrl is the result file.
 */
data class ResultDataEntity(
    val code: Int = 0,
    val msg: String? = null,
    val data: Data = Data()
) {
    data class Data(
        val taskId: String = "",
        val status: Int = 0,
        val progress: Any? = null,
        val videoUrl: String? = null
    )
}
