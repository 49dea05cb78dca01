/*
 * Receives progress, failure, task id and result URLs of one task.
 */
package com.module.imageeffect.callback

interface SpleeterRequestCallback {
    fun onProgress(progress: Int)

    fun onTaskProcessFailure(message: String)

    // Separated track and accompaniment
    fun onTaskProcessSucceed(url: String, coverUrl: String?)

    /**
     * Does nothing by default, so implementers may skip it.
     */
    fun onGetTaskIDSuccess(taskId: String) {}
}
