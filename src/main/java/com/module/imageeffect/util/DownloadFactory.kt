/*
 * Wraps a repository HTTP fetch and a file writer behind one callback: init builds the shared
 * repository from device, app and product info, then downloadFile fetches the URL, saves the body
 * and reports the saved path, or null when the response is unsuccessful or saving fails.
 */
package com.module.imageeffect.util

import android.content.Context

import com.module.imageeffect.repository.DownloadFileRepository
import com.module.imageeffect.service.dowload
import com.module.imageeffect.service.getSuffix
import com.module.imageeffect.service.setSetFileName

object DownloadFactory {

    /**
     * Set only by init, so calling downloadFile before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadFileRepository: DownloadFileRepository

    fun init(strDeviceId: String, appId: Long, strProductInfo: String) {
        downloadFileRepository = DownloadFileRepository(strDeviceId, appId, strProductInfo)
    }

    suspend fun downloadFile(
        context: Context,
        fileName: String,
        url: String,
        function: (String?) -> Unit
    ) {
        val responseBody = downloadFileRepository.downloadFile(url)
        if (responseBody.isSuccessful) {
            dowload(context, responseBody) {
                setSetFileName {
                    java.lang.String.format("%s%s", fileName, getSuffix(url))
                }
                success {
                    function(it.path)
                }
                error {
                    function(null)
                }
                process { _, _, _ ->
                }
            }.startDowload()
        } else {
            function(null)
        }

    }
}
