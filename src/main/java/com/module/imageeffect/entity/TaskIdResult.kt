package com.module.imageeffect.entity

/**
 * Answer to a task creation: code 10000 = created, 100500 = server processing error.
 */
data class TaskIdResult(
    val code: Int = 0,
    val message: String? = null,
    val task_id: String = ""
)
