/*
 * Handles the face image upload result. It stores the URL, wraps the bitmap bytes and that URL in
 * a PicUploadEntity added to the shared list, and reports progress 30. It then fails the chain on
 * an ERROR state or on any code other than 10000.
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

internal class FaceImageUploadHandler(
    private val faceImageUrl: ObjectRef<String>,
    private val picUp: ObjectRef<PicUploadEntity>,
    private val bitmap: Bitmap,
    private val bitmapSh: ObjectRef<ArrayList<PicUploadEntity>>,
    private val progress: IntRef,
    private val callback: RequestCallback
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        faceImageUrl.element = info.url
        // If BitmapUtil.getBytes returns null, the !! throws here, before progress is reported.
        picUp.element = PicUploadEntity(BitmapUtil.getBytes(bitmap)!!, faceImageUrl.element)
        // The URL is stored and the entity appended before the checks below, so a failed upload
        // still leaves an entry. A null list skips the add.
        bitmapSh.element?.add(picUp.element!!)
        progress.element = 30
        callback.onProgress(progress.element)
        if (info.state == ProcessState.ERROR) {
           throw Exception("上传失败：${info.url}")
        } else if (info.code != 10000) {
           throw Exception("上传失败：${info.message}")
        }
    }
}
