/*
 * Handles the result of uploading a source image. It stores the URL in the shared imageUrl and
 * pics holders and builds a PicUploadEntity from the bitmap's bytes. On success it appends that
 * entity to bitmapSh and persists the list via EffectSpUtils under TEXT_TO_BITMAP_LIST. Progress
 * is then set to 6. An error state or a code other than 10000 reports failure and throws, which
 * aborts the downstream chain.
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

internal class AiPaintv2Callback5(
    private val imageUrl: Ref.ObjectRef<String>,
    private val pics: Ref.ObjectRef<ArrayList<String>>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) :
    Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(uploadFileProgressInfo: UploadFileProgressInfo) {
        // URL, bytes and entity are recorded before the state and code checks. A failed upload's
        // URL is therefore still added to pics, but only a successful one is saved in the list.
        imageUrl.element = uploadFileProgressInfo.url
        pics.element!!.add(imageUrl.element)
        // bitmap must be non-null and getBytes must return bytes; otherwise the !! operators throw
        // before any progress is reported.
        val bytes = BitmapUtil.getBytes(bitmap.element!!)
        picUp.element = PicUploadEntity(tmp = bytes!!, url = imageUrl.element)
        if (uploadFileProgressInfo.state != ProcessState.ERROR && uploadFileProgressInfo.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        // Progress is reported before the failure checks, so a failed upload still shows 6 before
        // onTaskProcessFailure.
        progress.element = 6
        callback.onProgress(progress.element)
        // ERROR is checked first, so an errored upload throws with its URL in the message even
        // when code is also not 10000.
        if (uploadFileProgressInfo.state == ProcessState.ERROR) {
            callback.onTaskProcessFailure(uploadFileProgressInfo.message)
            throw Exception("上传失败：${uploadFileProgressInfo.url}")
        }
        if (uploadFileProgressInfo.code != 10000) {
            callback.onTaskProcessFailure(uploadFileProgressInfo.message)
            throw Exception("上传失败：${uploadFileProgressInfo.message}")
        }
    }
}
