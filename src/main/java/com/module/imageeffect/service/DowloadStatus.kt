package com.module.imageeffect.service

import android.net.Uri

/**
 * Steps of a download run by DowloadBuild.
 */
sealed class DowloadStatus {
    class DowloadProcess(val currentLength: Long, val length: Long, val process: Float) : DowloadStatus()
    class DowloadError(val t: Throwable) : DowloadStatus()
    class DowloadSuccess(val uri: Uri) : DowloadStatus()
}
