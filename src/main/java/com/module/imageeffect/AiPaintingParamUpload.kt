/*
 * Handles the upload outcome through cells shared with the other pipeline steps: it stores the
 * returned URL and the image bytes, caches and persists the entry on success, reports progress,
 * and on failure both calls back and throws so the exception leaves invoke.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils
import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import java.util.ArrayList

internal class AiPaintingParamUpload(
    private val imageUrl: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it: UploadFileProgressInfo) {
        // The URL is stored before the state check; the cache entry is saved only on a successful
        // upload.
        imageUrl.element = it.url
        // Both non-null assertions throw if bitmap.element is unset or cannot be encoded, which
        // happens before any progress is reported.
        val bytes = BitmapUtil.getBytes(bitmap.element!!)!!
        picUp.element = PicUploadEntity(bytes,imageUrl.element)
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            // The whole cached list is written again under TEXT_TO_BITMAP_LIST on each successful
            // upload; ImageEffectModule.context must be non-null here.
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }

        // Progress is set to a fixed 8 whatever the outcome; AiPaintingProgress later raises it
        // from this value in steps of 3.
        progress.element = 8
        this.callback.onProgress(progress.element)
        if (it.state == ProcessState.ERROR) {
            this.callback.onTaskProcessFailure(it.message)
            // The failure callback runs before the throw; an error state puts the URL into the
            // exception text, while a bad code puts in the message.
            throw Exception("上传失败：" + it.url)
        } else if (it.code != 10000) {
            this.callback.onTaskProcessFailure(it.message)
            throw  Exception("上传失败：" + it.message)
        }
    }

}
