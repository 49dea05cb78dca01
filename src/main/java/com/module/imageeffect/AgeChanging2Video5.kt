/*
 * Handles the finished face picture upload. It stores the returned URL and caches the picture
 * bytes with that URL in a shared list saved to preferences. It then moves progress to 30 and
 * throws on a failed upload so that the Rx chain ends with an error.
 */
package com.module.imageeffect

import android.graphics.Bitmap
import android.util.Log
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.util.ArrayList

internal class AgeChanging2Video5(
    private val faceUrl: Ref.ObjectRef<String?>,
    private val picUp: Ref.ObjectRef<PicUploadEntity?>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity?>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : Lambda<Unit>(1), Function1<UploadFileProgressInfo, Unit> {
    override fun invoke(info: UploadFileProgressInfo) {
        // The URL is stored before any check, so even a failed upload overwrites faceUrl.
        faceUrl.element = info.url
        // If getBytes returns null, the !! throws a NullPointerException and the chain fails
        // before any progress is reported.
        val bytes = BitmapUtil.getBytes(bitmap)!!
        picUp.element = PicUploadEntity(bytes, faceUrl.element)
        // On a successful upload, the entry is added if the list is non-null; putList then saves the
        // whole current list under TEXT_TO_BITMAP_LIST.
        if (info.state != ProcessState.ERROR && info.code == 10000) {
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(
                ImageEffectModule.context!!,
                ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element
            )
        }
        // Progress becomes 30 on success and on failure alike; the throws come after it, so a
        // failed upload still reports 30 first.
        progress.element = 30
        callback.onProgress(30)
        // ERROR state is checked first, so it gets the plain message even when the code also
        // differs from 10000.
        if (info.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        }
        Log.e("Orlen", "# = " + info.code)
        if (info.code != 10000) {
            throw Exception("上传失败not：" + info.message)
        }
    }
}
