package com.module.imageeffect.service

import android.content.Context
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Builds a download of a response body; block sets the handlers and the file name.
 */
fun dowload(context: Context, response: Response<ResponseBody>, block: DowloadBuild.() -> Unit): DowloadBuild {
    val build = DowloadBuild(context, response)
    build.block()
    return build
}

fun DowloadBuild.setSetFileName(fileName: () -> String?) {
    setFileName = fileName
}

/**
 * Extension of the file a URL names, with its dot (".mp4"), or "" when it has none.
 */
fun getSuffix(url: String): String {
    val path = url.substringBefore('?').substringBefore('#')
    val name = path.substringAfterLast('/')
    val dot = name.lastIndexOf('.')
    return if (dot >= 0) name.substring(dot) else ""
}
