/*
 * Handles the image upload result. It records the url for the task request and, on success, adds
 * the bitmap with that url to a persisted list. It then reports progress 35 and turns a failed
 * upload into an exception.
 */
package com.module.imageeffect

import android.graphics.Bitmap
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils
import java.util.ArrayList
import kotlin.jvm.internal.Ref

internal class CartoonFace2ImageUploadHandler(
    private val imageUriList: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {

    override fun invoke(it: UploadFileProgressInfo) {
        imageUriList.element = it.url
        picUp.element =  PicUploadEntity(BitmapUtil.getBytes(bitmap)!!,imageUriList.element)
        // Only an upload that is not in the ERROR state and has code 10000 is appended and saved.
        // If bitmapSh holds null, nothing is appended, but putList still runs.
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST,bitmapSh.element)
        }
        // This runs before the checks below, so a failed upload still reports 35.
        progress.element = 35
        callback.onProgress(progress.element)
        when {
            it.state == ProcessState.ERROR -> throw Exception("上传失败")
            it.code != 10000 -> throw Exception("上传失败：${it.message}")
        }
    }

}
