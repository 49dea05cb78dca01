package com.module.imageeffect.callback

/**
 * Progress and outcome of one effect task.
 */
interface RequestCallback {
    fun onProgress(progress: Int)

    fun onTaskProcessFailure(message: String)

    fun onTaskProcessSucceedBase64(base64: String)

    fun onTaskProcessSucceed(url: String)

    // Tag of the cloud task, usable to cancel it
    fun onGetTaskIDSuccess(taskId: String) {}
}
