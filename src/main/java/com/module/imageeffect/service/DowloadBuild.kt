/*
 * Copies an HTTP response body to storage as a flow of progress, success and error statuses, and
 * passes each status to a caller-set callback. Callers register the error, process and success
 * handlers and may set setUri or setFileName, then call startDowload, which collects the flow and
 * dispatches each status by its type. The flow writes to a content URI opened through the
 * context's content resolver or, failing that, to a file path. The success status carries that URI
 * or a file URI, and exceptions raised while reading or writing become an error status instead of
 * being thrown.
 */
package com.module.imageeffect.service

import retrofit2.Response

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap

import okhttp3.ResponseBody

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**============================
// Describe ： 下载管理器
//============================*/
class DowloadBuild(context: Context,var response: Response<ResponseBody>){
    /**
     * Defaults to a no-op, and calling error again replaces the handler rather than adding one.
     */
    private var error: ((Throwable) -> Unit) = {}
    fun error(on: (Throwable) -> Unit) {
        this@DowloadBuild.error = on
    }

    private var process: ((currentLength: Long, length: Long, process: Float) -> Unit) = { _, _, _ -> }
    fun process(on: (currentLength: Long, length: Long, process: Float) -> Unit) {
        this@DowloadBuild.process = on
    }

    private var success: ((Uri) -> Unit) = {}
    fun success(on: (Uri) -> Unit) {
        this@DowloadBuild.success = on
    }

    /*设置存储*/
    var setUri: () -> Uri? = { null }
    /*设置文件名*/
    var setFileName: () -> String? = { null }

    /**
     * Suspends until the flow completes, so it returns only after the whole body is written or an
     * error status has been delivered.
     */
    suspend fun startDowload() = withContext(Dispatchers.IO) {
        // The flow body, which does the reading and writing, runs on IO, as does collection,
        // so the three callbacks are invoked from the IO context.
        val downloads: Flow<DowloadStatus> = flow.flowOn(Dispatchers.IO)
        downloads.collect {
            when (it) {
                is DowloadStatus.DowloadSuccess -> {
                    success.invoke(it.uri)
                }
                is DowloadStatus.DowloadError -> {
                    error.invoke(it.t)
                }
                is DowloadStatus.DowloadProcess -> {
                    process.invoke(it.currentLength, it.length, it.process)
                }
            }
        }
    }
    /**
     * Nothing runs until the flow is collected, so setUri and setFileName are read at collection
     * time, not at construction.
     */
    var flow: Flow<DowloadStatus> = flow {
        try {
            val response_body = response.body()
            if (response_body == null) {
                throw RuntimeException("Download error")
            } else {
                val length = response_body.contentLength()
                // Drops media-type parameters, so "image/png; charset=x" becomes "image/png". A
                // missing type gives an empty string, for which no extension is found.
                val content_type = "${response_body.contentType() ?: ""}".substringBefore(";").trim()
                val input = response_body.byteStream()
                var uri: Uri? = null
                var outPutStream: OutputStream? = null
                var file: File? = null



                /*判断是否自定义存储*/
                val uri_build = setUri()
                if (null != uri_build) {
                    uri = uri_build
                    outPutStream = context.contentResolver.openOutputStream(uri_build)
                }

                // Taken when setUri returned null or the resolver gave no stream. uri is reset so
                // the success status reports the file instead.
                if (outPutStream == null) {
                    uri = null
                    /*如果文件名为空赋值一个新名字*/
                    var dest = setFileName()
                    // The default path is the app's external downloads directory plus the current
                    // milliseconds plus a MIME-derived extension, for example ".../123.png".
                    if (null == dest) {
                        dest = "${
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        }/${System.currentTimeMillis()}${
                            MimeTypeMap.getSingleton().getExtensionFromMimeType(content_type)?.let { ".$it" } ?: ""
                        }"
                    }
                    // indexOf searches the whole path, so a dot in any directory name also counts
                    // and suppresses the appended extension.
                    if (-1 == dest.indexOf(".")) {
                        dest = String.format(
                            "%s%s",
                            dest,
                            MimeTypeMap.getSingleton().getExtensionFromMimeType(content_type)?.let { ".$it" } ?: ""
                        )
                    }

                    file = File(dest)
                    outPutStream = FileOutputStream(file)
                }

                var currentLength = 0

                val data = ByteArray(DEFAULT_BUFFER_SIZE)

                val bis = BufferedInputStream(input, DEFAULT_BUFFER_SIZE)
                try {
                while (true) {

                    val nRead = bis.read(data, 0, data.size)

                    if (nRead != -1) {

                        outPutStream.write(data, 0, nRead)

                        currentLength += nRead
                        // Gives a fraction from 0 to 1 when the length is known, so 4096 of 16384
                        // bytes gives 0.25. contentLength is -1 when the length is unknown, and
                        // progress then stays 0.
                        val process = if (length > 0) currentLength / length.toFloat() else 0f

                        emit(DowloadStatus.DowloadProcess(currentLength.toLong(), length, process))

                    } else {
                        break
                    }

                }

                } finally {
                    // Closes the streams even when a read or write throws. That exception then
                    // reaches the outer catch and becomes an error status.
                    bis.close()
                    outPutStream.close()
                    input.close()
                }

                if (null != uri) {
                    emit(DowloadStatus.DowloadSuccess(uri))
                } else {
                    // file is non-null here because uri is null only after the file branch has
                    // run.
                    emit(DowloadStatus.DowloadSuccess(Uri.fromFile(file)))
                }
            }
        } catch (e: Exception) {
            emit(DowloadStatus.DowloadError(e))
        }
    }
}
