/*
 * Handles the result of uploading the source bitmap: it records the returned URL for
 * ChangeHairRequest, caches the bitmap bytes with that URL, reports 30 percent progress and then
 * throws if the upload failed.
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

/**
 * 上传文件，Bitmap缓存
 */
internal class ChangeHairUploadAction(
    private val imageUriList: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val mBitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback,
) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it: UploadFileProgressInfo) {
        imageUriList.element = it.url
        // 拿到Bitmap准备存储
        picUp.element = PicUploadEntity(
            BitmapUtil.getBytes(mBitmap)!!,
            imageUriList.element
        )
        // Only a successful upload is added to the cached list and persisted; a null list skips
        // the add, but putList is still called.
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }
        // Progress is set before the failure checks, so 30 is reported even for a failed upload.
        progress.element = 30
        callback.onProgress(30)

        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
        // 上传图片失败
        if (it.code != 10000) {
            throw Exception("上传失败：${it.message}")
        }
    }
}
