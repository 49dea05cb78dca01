/*
 * Handles the upload result in the AI painting chain. It records the uploaded URL and pairs it
 * with the bitmap's bytes, and on success appends that entry to a shared list saved to
 * preferences. It then reports progress 8. For an error state or any code other than 10000, it
 * reports failure and throws, so the surrounding stream ends with an error.
 */
package com.module.imageeffect

import android.graphics.Bitmap
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

//上传图片结果
internal class ImageEffectModuleAiPaintingResult2(
    private val imageUrl: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val bitmapSh: Ref.ObjectRef<java.util.ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : Lambda<Unit>(1), Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        imageUrl.element = info.url
        // The entry is built even for a failed upload. The !! operators throw if the bitmap
        // reference is null or if BitmapUtil returns null bytes.
        picUp.element = PicUploadEntity(
            imageUrl = imageUrl.element,
            bitmapByte = BitmapUtil.getBytes(bitmap.element!!)!!
        )

        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            // Requires the module context to be set. The entry is stored only on a successful upload.
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        // Progress is set to 8 rather than increased, replacing any earlier value. It is reported
        // before the failure checks, so the callback sees 8 even when the upload failed.
        progress.element = 8
        callback.onProgress(progress.element)
        // The callback hears of the failure before the throw, and the exception then ends the
        // stream with an error for its subscriber.
        if (info.state == ProcessState.ERROR) {
            callback.onTaskProcessFailure(info.message)
            throw  Exception("上传失败：${info.url}")
        }
        // This check runs only when the state is not ERROR, so each failed upload throws once.
        // Here the exception text carries the message rather than the URL.
        if (info.code != 10000) {
            callback.onTaskProcessFailure(info.message)
            throw   Exception("上传失败：${info.message}")
        }


    }
}
