/*
 * Handles progress info from the face image upload: it records the URL and a PicUploadEntity of
 * the bitmap's bytes in shared refs, persists the list on success, reports progress 35, then
 * throws if the upload failed.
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

/**
 * 图片上传状态回调 用于展示图片 上传成功后显示图片
 */
internal class OldPicPaintUploadProgressCallback(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
): Function1<UploadFileProgressInfo, Unit> {

    override fun invoke(info: UploadFileProgressInfo) {
        faceImageUrl.element = info.url
        // The image and URL are stored before the checks below, but only a successful upload is
        // added to the saved list.
        picUp.element = PicUploadEntity(BitmapUtil.getBytes(bitmap)!!, faceImageUrl.element)
        // Success needs a non-ERROR state and code 10000; a null list skips the add, but putList
        // is still called.
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }
        progress.element = 35
        callback.onProgress(progress.element)
        when {
            // An ERROR state throws without the URL in its message, unlike
            // OilPaintingUploadProgressCallback; any other code than 10000 carries the server
            // message.
            info.state == ProcessState.ERROR -> throw Exception("上传失败")
            info.code != 10000 -> throw Exception("上传失败：${info.message}")
        }
    }
}
