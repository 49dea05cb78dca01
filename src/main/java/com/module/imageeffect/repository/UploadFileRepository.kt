/*
 * Uploads one local file as a multipart form and turns the server's answer into a single progress
 * record. The form holds the signing parameters in sorted key order, then datasign, then the file.
 * A reply with code 10000 and a non-empty url maps to SUCCESS with the whole length done. Any
 * other reply maps to ERROR with 0 done.
 */
package com.module.imageeffect.repository

import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.ProjectUtil
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.TreeMap

/**
 * Uploads a picture, video or audio file and emits its URL (state SUCCESS) or the failure
 * (state ERROR, server code and message).
 */
class UploadFileRepository(private val strDeviceId: String, private val mTimeDiff: Long,
                           private val strProductinfo: String) : BaseRepository(Const.url) {

    fun uploadFile(music: File, fileType: FileType): Observable<UploadFileProgressInfo> {
        // The TreeMap keeps keys sorted, so the string signed below has a fixed key order.
        val treeMap: TreeMap<String, Any> = TreeMap()
        treeMap["deviceid"] = strDeviceId
        // Seconds since the epoch plus the offset: 1,000,000 ms with mTimeDiff -3 gives "997".
        treeMap["timestamp"] = (System.currentTimeMillis() / 1000 + mTimeDiff).toString()
        treeMap["productinfo"] = strProductinfo
        treeMap["file_type"] = fileType.value
        // User fields are included, and therefore signed, only when they are set.
        if (Const.userId.isNotEmpty()) treeMap["user_id"] = Const.userId
        if (Const.userToken.isNotEmpty()) treeMap["usertoken"] = Const.userToken
        // Joins key=value pairs with &, e.g.
        // deviceid=…&file_type=…&productinfo=…&timestamp=…&user_id=…&usertoken=…
        val strAll = treeMap.entries.joinToString("&") { it.key + "=" + it.value }
        // datasign is added after the join, so it is not part of its own input. It is the MD5 of
        // the joined string with the constant string appended.
        treeMap["datasign"] = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (item in treeMap) {
            builder.addFormDataPart(item.key, item.value.toString())
        }
        // The file part is added last, named by the file's own name. An unparsable mime gives a
        // null media type.
        builder.addFormDataPart("file", music.name, RequestBody.create(fileType.mime.toMediaTypeOrNull(), music))
        val total = music.length()
        return api().uploadFile(builder.build()).map {
            val url = it.url ?: ""
            // Code 10000 alone is not enough: an empty or missing url is reported as ERROR.
            if (it.code == 10000 && url.isNotEmpty()) {
                UploadFileProgressInfo(total, total, it.code, it.message ?: "", ProcessState.SUCCESS, url)
            } else {
                UploadFileProgressInfo(total, 0, it.code, it.message ?: "", ProcessState.ERROR, url)
            }
        }
    }
}
