/*
 * Handles one upload-progress report for the bitmap in a shared holder. It stores the returned
 * url, and an entity holding the bitmap's bytes, in shared Ref holders. A report with no ERROR
 * state and code 10000 appends that entity to the shared list and saves the list under
 * TEXT_TO_BITMAP_LIST. Every report then sets progress to 35, and a failed one throws afterwards.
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

internal class PorTraitStlTraUpload(
    private val imageUrl: Ref.ObjectRef<String?>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) :
    Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        imageUrl.element = info.url
        // The bitmap holder must be filled before this runs; a null bitmap or byte array throws
        // here, before any progress is reported.
        val img = BitmapUtil.getBytes(bitmap.element!!)!!
        picUp.element = PicUploadEntity(img, imageUrl.element)
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            // A null list skips the append but is still passed to putList.
            bitmapSh.element?.add(picUp.element!!)
            val activity = ImageEffectModule.context!!
            EffectSpUtils.putList(
                activity,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        // If this progress holder also goes to PorTraitStlTraOnSuccess, polling raises it from 35
        // in steps of 5 up to 90.
        progress.element = 35
        callback.onProgress(progress.element)
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败：${info.url}")
        } else if (info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
