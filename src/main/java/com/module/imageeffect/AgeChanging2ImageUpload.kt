/*
 * Handles one upload-progress report for a bitmap. It stores the returned url, and an entity
 * holding the bitmap's bytes, in shared Ref holders. A report with no ERROR state and code 10000
 * appends that entity to the shared list and saves the list under TEXT_TO_BITMAP_LIST. Every
 * report then sets the shared progress to 30 and reports it.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import android.graphics.Bitmap

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils

import java.util.ArrayList

internal class AgeChanging2ImageUpload(
    private val imageUrl: Ref.ObjectRef<String?>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) :
    Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        imageUrl.element = info.url
        // The entity is built even for a failed report, and a null byte array throws here, before
        // any progress is reported.
        val img = BitmapUtil.getBytes(bitmap)!!
        picUp.element = PicUploadEntity(img, imageUrl.element)
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            val activity = ImageEffectModule.context!!
            EffectSpUtils.putList(
                activity,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        progress.element = 30
        callback.onProgress(progress.element)
        // The throws come after the progress call, so a failed upload still reports 30 before its
        // error reaches the stream.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
