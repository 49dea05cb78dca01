/*
 * Handles one text-recognition image upload: it stores the URL, appends it to imageUriList, pairs
 * the bitmap bytes with the URL, reports progress 35, and throws on failure.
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

internal class TxtDiscernUploadProgressHandler(
    val imageUrl: Ref.ObjectRef<String?>,
    val imageUriList: ArrayList<String>,
    val picUp: Ref.ObjectRef<PicUploadEntity?>,
    val bitmap: Bitmap,
    val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    val progress: Ref.IntRef,
    val callback: RequestCallback
) : ((UploadFileProgressInfo) -> Unit) {
    override fun invoke(info: UploadFileProgressInfo) {
        imageUrl.element = info.url
        // The URL is appended before any check, so a failed upload still adds its url to
        // imageUriList.
        imageUriList.add(info.url)
        // getBytes runs on every call, and a null result makes bt!! throw before any progress is
        // reported.
        val bt = BitmapUtil.getBytes(bitmap)
        // The entry is added to the shared list and persisted only on a successful upload.
        picUp.element = PicUploadEntity(bt!!, imageUrl.element)
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        // Progress is set to a fixed 35 rather than increased, so repeated calls report the same
        // value.
        progress.element = 35
        callback.onProgress(progress.element)
        when (info.state) {
            ProcessState.ERROR -> throw Exception("上传失败")
            else -> {
                when (info.code) {
                    10000 -> {}
                    else -> throw Exception("上传失败：" + info.message)
                }
            }
        }
    }
}
