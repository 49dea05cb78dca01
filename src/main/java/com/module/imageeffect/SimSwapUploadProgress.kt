/*
 * Handles the face image upload result. It stores the returned URL in the shared reference and
 * pairs it with the bitmap's bytes. On success it appends that pair to a list saved in
 * preferences. Progress is set to 20 and reported before any failure check, so the callback sees
 * 20 even for a failed upload; the method then throws.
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
import com.module.imageeffect.util.EffectSpUtils

import java.util.ArrayList

internal class SimSwapUploadProgress(
    val faceImageUrl: ObjectRef<String>,
    val picUp: ObjectRef<PicUploadEntity>,
    val bitmap: Bitmap?,
    val bitmapSh: ObjectRef<ArrayList<PicUploadEntity>>,
    val progress: IntRef,
    val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it: UploadFileProgressInfo) {
        faceImageUrl.element = it.url
        // Built on every call, failures included, so getBytes must return bytes here or the !!
        // throws before any check runs.
        picUp.element = PicUploadEntity(
            BitmapUtil.getBytes(bitmap)!!,
            faceImageUrl.element
        )
        // Only an upload without an ERROR state and with code 10000 is cached; the whole list,
        // earlier entries included, is written back under TEXT_TO_BITMAP_LIST.
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }
        progress.element = 20
        callback.onProgress(progress.element)
        // Checked first, so an ERROR result whose code is also not 10000 gets the message without
        // details.
        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }

        if (it.code != 10000) {
            throw Exception("上传失败：${it.message}")
        }
    }
}
