/*
 * Handles the result of the main image upload: it stores the returned URL, pairs the bitmap bytes
 * with that URL, keeps the entry on success, reports progress 30, and then fails the stream if the
 * upload was bad.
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

internal class PixlationUploadProgressHandler(
    val imageUrl: Ref.ObjectRef<String?>,
    val picUp: Ref.ObjectRef<PicUploadEntity?>,
    val bitmap: Ref.ObjectRef<Bitmap?>,
    val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    val progress: Ref.IntRef,
    val callback: RequestCallback
) : ((UploadFileProgressInfo) -> Unit) {
    override fun invoke(info: UploadFileProgressInfo) {
        imageUrl.element = info.url
        // On a successful upload, the bytes and URL are appended and persisted.
        val bt = BitmapUtil.getBytes(bitmap.element!!)
        picUp.element = PicUploadEntity(bt!!, imageUrl.element)
        // A null bitmapSh list skips the add, but putList is still called with null.
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }
        // Progress is set to 30 before the checks below, so a failed upload still reports 30
        // before it throws.
        progress.element = 30
        callback.onProgress(progress.element)
        when (info.state) {
            ProcessState.ERROR -> throw Exception("上传失败：" + info.url)
            else -> {
                when (info.code) {
                    10000 -> {}
                    else -> throw Exception("上传失败：" + info.message)
                }
            }
        }
    }
}
