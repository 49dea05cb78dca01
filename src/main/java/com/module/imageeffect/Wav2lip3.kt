/*
 * Consumes upload events for a picture or video file. It stores the uploaded url in the shared
 * ref, and for a successfully uploaded picture it caches a PicUploadEntity of the image bytes and
 * url. That entry goes into a shared list persisted through EffectSpUtils.putList under
 * TEXT_TO_BITMAP_LIST. It then reports progress 30 and throws when the upload failed. Caching runs
 * before the failure checks, and the file is decoded again on every event.
 */
package com.module.imageeffect

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils
import kotlin.jvm.internal.Ref
import java.io.File

internal class Wav2lip3(
        private val fileUrl: Ref.ObjectRef<String>,
        private val picUp: Ref.ObjectRef<PicUploadEntity>,
        val picOrVideoFile: File,
        val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>>,
        val progress: Ref.IntRef,
        val callback: RequestCallback
) :
        Function1<UploadFileProgressInfo, Unit> {

    override fun invoke(info: UploadFileProgressInfo) {
        // The url is stored on every event, including failed ones.
        fileUrl.element = info.url
        val editBitmap: Bitmap? = BitmapFactory.decodeFile(picOrVideoFile.absolutePath)
        // A video or unreadable picture decodes to null and gives no bytes, so no entry is made.
        val bytes = BitmapUtil.getBytes(editBitmap)
        // The entry is added and the list persisted only on a successful upload.
        if (bytes != null && info.state != ProcessState.ERROR && info.code == 10000) {
            // picUp keeps the newest entry, in addition to the copy appended to the list.
            picUp.element = PicUploadEntity(bytes, fileUrl.element)
            // If the list ref holds null, nothing is appended, yet putList below still runs with
            // null.
            bitmapSh.element?.add(picUp.element!!)
            // The whole list is saved each time, and ImageEffectModule.context must be non-null at
            // this point.
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }

        // Progress is reported before the checks, so a failed upload also reports 30.
        progress.element = 30
        callback.onProgress(progress.element)
        when (info.state) {
            ProcessState.ERROR -> throw Exception("上传失败")

            else -> {
                if (info.code != 10000) {
                    throw Exception("上传失败：${info.message}")
                }

            }
        }
    }

}
