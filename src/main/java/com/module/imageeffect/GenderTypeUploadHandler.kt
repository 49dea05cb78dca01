/*
 * Handles the upload result for the gender-type flow. It appends the uploaded url to the list that
 * the request step sends and wraps the bitmap bytes with that url. On success it adds the entity
 * to the shared list and saves that list under TEXT_TO_BITMAP_LIST. It then reports progress 30
 * and turns any failure into a thrown exception.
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
 * Records the url and bitmap bytes before the failure checks, so a failed upload is still listed;
 * only a successful one is saved.
 */
internal class GenderTypeUploadHandler(
    private val imageUriList: ArrayList<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback,
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        imageUriList.add(info.url)
        picUp.element =
            PicUploadEntity(BitmapUtil.getBytes(bitmap)!!, info.url)
        // Success needs both a non-error state and code 10000.
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            // If the list ref holds null, nothing is added, but putList is still called with null.
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element
            )
        }
        // Progress is reported even for a failed upload, before the throws below.
        progress.element = 30
        callback.onProgress(progress.element)
        // The ERROR state is checked before the code, so an upload that fails both ways gets this
        // message without the server text.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
        if (info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
