package com.module.imageeffect.entity

/**
 * Upload result: bytes sent of total, the server's code/message, state and the uploaded file's URL.
 */
data class UploadFileProgressInfo(
    val totalSize: Long,
    val currentSize: Long,
    val code: Int,
    val message: String,
    val state: ProcessState,
    val url: String
)
