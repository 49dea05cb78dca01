/*
 * Handles an upload result: stores the returned URL in the shared ref, pairs it with the bitmap
 * bytes, appends that pair to a saved list only on success, reports progress 30, and throws when
 * the upload failed.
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

internal class FaceStyleUploadProgress(
    val imageUrl: Ref.ObjectRef<String>,
    val picUp: Ref.ObjectRef<PicUploadEntity>,
    val bitmap: Bitmap,
    val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>>,
    val progress: Ref.IntRef,
    val callback: RequestCallback
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(it: UploadFileProgressInfo) {
        // The URL is stored even for a failed upload, before the checks below.
        imageUrl.element = it.url
        // The !! throws if getBytes returns null, before any progress is reported.
        val byte: ByteArray = BitmapUtil.getBytes(bitmap)!!
        picUp.element = PicUploadEntity(byte, imageUrl.element)
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            // A null list skips the add, but putList below still runs.
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }

        // 30 is reported before the checks below. So this runs even when the state is ERROR or the
        // code is not 10000.
        progress.element = 30
        callback.onProgress(progress.element)

        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
        if (it.code != 10000) {
            throw Exception("上传失败：${it.message}")
        }
    }

}
