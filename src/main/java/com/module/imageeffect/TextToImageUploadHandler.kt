/*
 * Processes the upload step's progress info for a text-to-image task. It records the uploaded url
 * in the shared ref and pairs it with the bitmap's bytes. On a clean upload it appends that pair
 * to the cached list and saves the list through EffectSpUtils. It then reports progress 8 and
 * turns an error state or a non-10000 code into a failure callback plus a thrown exception, which
 * ends the stream.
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

internal class TextToImageUploadHandler(
    private val imageUrl: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback,
) : Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {

        //成功后,保存到本地,图片连接要保存下来
        imageUrl.element = info.url
        // Only a successful upload adds an entry with its url to the stored list.
        val bytes = BitmapUtil.getBytes(bitmap)!!
        // picUp is replaced on every call, failed upload or not; only the list append below
        // depends on the outcome.
        picUp.element = PicUploadEntity(bytes, imageUrl.element)
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            // When bitmapSh holds null, nothing is appended and putList is still called with null.
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        // Progress is reported before the error checks, so a failed upload still shows 8 just
        // before its failure callback.
        progress.element = 8
        callback.onProgress(progress.element)
        if (info.state == ProcessState.ERROR) {
            //上传失败.
            callback.onTaskProcessFailure(info.message)
            // The callback fires before the throw, so the caller hears of the failure while the
            // exception only terminates the Rx chain.
            throw Exception("上传失败：${info.url}")
        }
        if (info.code != 10000) {
            //上传失败.
            callback.onTaskProcessFailure(info.message)
            throw Exception("上传失败：${info.message}")
        }
    }
}
