/*
 * Handles an upload result for portrait segmentation: it records the returned URL in the shared
 * ref and, on success, caches the bitmap with that URL in a persisted list. It then reports
 * progress 35 and throws on an upload error or on any code other than 10000.
 */
package com.module.imageeffect

import android.graphics.Bitmap
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils
import kotlin.jvm.internal.Ref

internal class PortraitSegmentation6(private val imageUrl: Ref.ObjectRef<String>, private val picUp: Ref.ObjectRef<PicUploadEntity?>, private val bitmap: Bitmap, private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>, private val progress: Ref.IntRef, private val callback: RequestCallback) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(uploadResult: UploadFileProgressInfo) {
        imageUrl.element = uploadResult.url
        // This runs for every result, so a null byte array throws even for failed uploads.
        val bitmapBytes: ByteArray = BitmapUtil.getBytes(bitmap)!!
        // The bitmap and URL are saved only on a successful upload.
        picUp.element = PicUploadEntity(bitmapBytes, imageUrl.element)
        if (uploadResult.state != ProcessState.ERROR && uploadResult.code == 10000) {
            if (bitmapSh.element != null) bitmapSh.element!!.add(picUp.element!!)
            // The list is persisted even when its ref holds null.
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element
            )
        }
        // 35 is reported before the failure checks, so failing uploads also show it.
        progress.element = 35
        callback.onProgress(progress.element)
        if (uploadResult.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (uploadResult.code != 10000) {
            throw Exception("上传失败：" + uploadResult.message)
        }
    }
}
