/*
 * Handles the outcome of the image upload for the dynamic photo flow. It stores the returned URL
 * in the shared faceImageUrl, which the generation step reads afterwards. Progress is set to 10
 * regardless of the outcome. A failed upload is reported only by throwing, so the caller's stream
 * errors rather than continuing.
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

internal class DynamicPhoto3(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Ref.ObjectRef<Bitmap>,
    private val bitmapSh: Ref.ObjectRef<java.util.ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback,
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // Pairs the uploaded URL with the bitmap bytes and, on a successful upload, saves the list
        // under TEXT_TO_BITMAP_LIST.
        this.faceImageUrl.element = info.url
        this.picUp.element =
            PicUploadEntity(BitmapUtil.getBytes(this.bitmap.element)!!, this.faceImageUrl.element)
        // The list is extended only when the state is not ERROR and the code is 10000. A failed
        // upload still overwrites faceImageUrl and picUp.
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(this.picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element
            )
        }
        // Progress is reported before the checks below, so the callback receives 10 even when the
        // upload then throws.
        progress.element = 10
        callback.onProgress(10)
        // ERROR wins over the code check, so that exception omits info.message. Any code other
        // than 10000 adds the server message.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (info.code != 10000) {
            throw Exception("上传失败：" + info.message)
        }
    }
}
