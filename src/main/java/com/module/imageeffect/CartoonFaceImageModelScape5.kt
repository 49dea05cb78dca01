/*
 * Handles an upload event for the face image. It stores the uploaded URL and wraps the bitmap
 * bytes and that URL into a PicUploadEntity. On a successful upload it appends the entity to the
 * cached list and saves the list through EffectSpUtils under TEXT_TO_BITMAP_LIST. It then sets
 * progress to 35 and throws if the upload failed, which turns the event into a stream error.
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

internal class CartoonFaceImageModelScape5(
    private val faceImageUrl: ObjectRef<String?>,
    private val picUp: ObjectRef<PicUploadEntity>,
    private val bitmap: Bitmap,
    private val bitmapSh: ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it: UploadFileProgressInfo) {
        faceImageUrl.element = it.url
        // The entity is built before the success check, so picUp and faceImageUrl are replaced
        // even when the upload failed.
        picUp.element = PicUploadEntity(
            BitmapUtil.getBytes(bitmap)!!,
            faceImageUrl.element
        )
        // Success needs both a non-ERROR state and code 10000. A non-ERROR event with code 500 is
        // not cached and throws below. If bitmapSh holds null, nothing is added, but putList is
        // still called with null.
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        progress.element = 35
        callback.onProgress(progress.element)
        // These throws come after the progress update, which is not undone.
        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
        if (it.code != 10000) {
            throw Exception("上传失败：" + it.message)
        }
    }
}
