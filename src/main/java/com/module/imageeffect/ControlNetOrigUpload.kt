/*
 * Handles the result of uploading the original image. It records the URL, appends it to the shared
 * picture list and caches the bitmap bytes with it. It then reports 8 percent progress and fails
 * the task if the upload was unsuccessful.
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
 * 图片上传成功
 */
internal class ControlNetOrigUpload(
    private val imageUrl: Ref.ObjectRef<String>,
    private val pics: Ref.ObjectRef<ArrayList<String>>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it: UploadFileProgressInfo) {
        imageUrl.element = it.url
        // The URL is appended even when the upload failed.
        pics.element.add(imageUrl.element)
        // 拿到Bitmap准备存储
        picUp.element =
            PicUploadEntity(
                BitmapUtil.getBytes(bitmap.element!!)!!,
                imageUrl.element
            )
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        progress.element = 8
        callback.onProgress(8)
        // Unlike ChangeHairUploadAction, each failure path notifies the callback with the upload
        // message before throwing, and the ERROR exception text carries the URL instead.
        if (it.state == ProcessState.ERROR) {
            callback.onTaskProcessFailure(it.message)
            throw Exception("上传失败：${it.url}")
        }
        // 上传图片失败
        if (it.code != 10000) {
            callback.onTaskProcessFailure(it.message)
            throw Exception("上传失败：${it.message}")
        }
    }
}
