/*
 * Fetches a finished result file by its absolute URL and returns the raw streamed response for the
 * caller to save.
 */
package com.module.imageeffect.repository

import com.module.imageeffect.appconfig.Const
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Downloads a result file by its full URL.
 */
class DownloadFileRepository(private val strDeviceId: String, private val mTimeDiff: Long,
                             private val strProductinfo: String) : BaseRepository(Const.url) {

    /**
     * Suspends until the response headers arrive. The body is streamed, so the caller reads it and
     * closes it.
     */
    suspend fun downloadFile(url: String): Response<ResponseBody> = api().downloadFile(url)
}
