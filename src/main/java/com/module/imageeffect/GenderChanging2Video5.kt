/*
 * Handles each upload event. It stores the returned URL, pairs it with the bitmap's bytes, appends
 * the pair to a shared cached list on success, and reports progress 30. On a failed upload it
 * throws, which makes the surrounding stream error out.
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

internal class GenderChanging2Video5(
    private val imageUri: Ref.ObjectRef<String?>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity?>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {
    /**
     * Runs for each upload event. Setting progress to 30 happens before state and code are checked;
     * caching happens only on a successful upload.
     */
    override fun invoke(info: UploadFileProgressInfo) {
        imageUri.element = info.url
        // A new entry is built on every event, failed ones included. If getBytes returns null, !!
        // throws before any progress is reported.
        picUp.element = PicUploadEntity(BitmapUtil.getBytes(bitmap)!!, imageUri.element)
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            // The list is changed in place and then written in full under TEXT_TO_BITMAP_LIST, so
            // each success rewrites the stored list with the new entry at its end.
            picUp.element?.let { bitmapSh.element?.add(it) }
            //返回到生成链接那的数据进行缓存下来
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }

        progress.element = 30
        callback.onProgress(progress.element)

        // ERROR is checked before the code, so its message wins when both conditions hold.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }

        if (info.code != 10000) {
            throw Exception("上传失败：${info.message}")
        }
    }
}
