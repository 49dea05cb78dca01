/*
 * Does for the template image what FaceImageUploadHandler does for the face. It stores the URL in
 * tplUrl, appends a PicUploadEntity to the shared list and reports 60. It then throws on an ERROR
 * state or on a code other than 10000.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import android.graphics.Bitmap
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import java.util.ArrayList

internal class TemplateUploadHandler(
    private val tplUrl: ObjectRef<String>,
    private val picUp: ObjectRef<PicUploadEntity>,
    private val bitmap: Bitmap,
    private val bitmapSh: ObjectRef<ArrayList<PicUploadEntity>>,
    private val progress: IntRef,
    private val callback: RequestCallback
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        tplUrl.element = info.url
        picUp.element = PicUploadEntity(BitmapUtil.getBytes(bitmap)!!, tplUrl.element)
        // The entry is appended before the checks, so a failed upload still adds it. The !! on
        // getBytes above throws if the bitmap yields no bytes.
        bitmapSh.element?.add(picUp.element!!)
        progress.element = 60
        callback.onProgress(progress.element)
        // An ERROR state puts the url in the message. Otherwise a code other than 10000 puts the
        // server message in it.
        if (info.state == ProcessState.ERROR) {
            throw java.lang.Exception("上传失败：${info.url}")
        } else if (info.code != 10000) {
           throw Exception("上传失败：${info.message}")
        }
    }
}
