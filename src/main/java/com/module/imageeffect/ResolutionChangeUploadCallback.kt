/*
 * Handles the upload result of the source bitmap. It records the returned URL, caches the bitmap
 * bytes with that URL when the upload succeeded, sets progress to 35, and finally throws if the
 * upload failed. Later steps read the URL from the shared faceImageUrl reference.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import android.content.Context
import android.graphics.Bitmap
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils

/**
 * @description 上传结果处理
 */
internal class ResolutionChangeUploadCallback(private val faceImageUrl:ObjectRef<String>,
                                              private val picUp:ObjectRef<PicUploadEntity>,
                                              private val mBitmap: Bitmap,
                                              private val bitmapSh:ObjectRef<ArrayList<PicUploadEntity>>,
                                              private val progress:IntRef,
                                              private val callback: RequestCallback
)
    : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it:UploadFileProgressInfo) {
        // The URL is stored even when the upload failed.
        faceImageUrl.element = it.url
        // On a successful upload, the bytes and URL are appended to the shared list, which is written to preferences under
        // TEXT_TO_BITMAP_LIST. A null list skips the append but is still passed to putList.
        picUp.element = PicUploadEntity(BitmapUtil.getBytes(mBitmap)!!, faceImageUrl.element)
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            // A null module context throws here, before the list is saved.
            val context: Context = ImageEffectModule.context!!
            EffectSpUtils.putList(context, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }
        // Progress is set before the failure checks, so a failed upload still reports 35.
        progress.element = 35
        callback.onProgress(35)
        // The ERROR state is checked before the code, so that case gets the message without server
        // detail.
        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (it.code != 10000){
            throw Exception("上传失败：${it.message}")
        }
    }
}
