/*
 * Processes the face upload outcome for the single-template flow. The uploaded URL is written to
 * the shared ref that the merge step later reads. It is paired with the bitmap's bytes, and the
 * pair is kept in the saved list only when the upload succeeded. Progress is set to 20, and a
 * failure is then rethrown as an exception.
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

internal class ReplaceFaceOfRoopUploadHandler(
    private val faceImageUrl: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : (UploadFileProgressInfo) -> Unit {
    override fun invoke(it: UploadFileProgressInfo) {
        faceImageUrl.element = it.url
        val bytes = BitmapUtil.getBytes(bitmap)
        picUp.element = PicUploadEntity(bytes!!, faceImageUrl.element)
        // A successful upload means a non-error state and code 10000; only then is the pair
        // appended and the list saved to preferences.
        if (it.state != ProcessState.ERROR && it.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST,
                bitmapSh.element
            )
        }
        progress.element = 20
        callback.onProgress(progress.element)
        // An error state throws a plain message; any other code throws with the server's message
        // appended.
        if (it.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (it.code != 10000) {
            throw Exception("上传失败：${it.message}")
        }
    }
}
