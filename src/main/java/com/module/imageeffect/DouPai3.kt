/*
 * Handles the outcome of the face image upload. It stores the returned URL in the shared
 * faceImageUrl, which the merge step reads later. Progress is set to 20 whatever the result. Any
 * failed upload is turned into an exception, so the caller's stream ends with an error instead of
 * continuing.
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

internal class DouPai3(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Ref.ObjectRef<Bitmap>,
    private val bitmapSh: Ref.ObjectRef<java.util.ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback,
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // Pairs the upload URL with the bitmap bytes and, on a successful upload, saves the list.
        this.faceImageUrl.element = info.url
        this.picUp.element =
            PicUploadEntity(BitmapUtil.getBytes(this.bitmap.element)!!, this.faceImageUrl.element)
        // An upload succeeds only when the state is not ERROR and the code is 10000. A failed
        // upload leaves the saved list unchanged, although faceImageUrl and picUp are still
        // overwritten.
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(this.picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element
            )
        }
        // Progress is reported before the failure checks, so the callback sees 20 even for an
        // upload that then throws.
        progress.element = 20
        callback.onProgress(20)
        // ERROR is checked first, so its exception carries no server message. Other codes include
        // info.message.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (info.code != 10000) {
            throw Exception("上传失败：" + info.message)
        }
    }
}
