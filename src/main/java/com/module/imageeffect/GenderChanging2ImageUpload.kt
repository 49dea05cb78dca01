/*
 * Handles the single image upload event for gender change. It stores the uploaded URL for
 * GenderChanging2ImageCreateTask and pairs that URL with the bitmap's bytes. On success it appends
 * the pair to a cached list saved under TEXT_TO_BITMAP_LIST. It then reports progress 30 and
 * throws if the upload failed.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import android.graphics.Bitmap

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils

import java.util.ArrayList

internal class GenderChanging2ImageUpload(
    private val imageUriList: Ref.ObjectRef<String>,
    private val picUp: Ref.ObjectRef<PicUploadEntity>,
    private val bitmap: Bitmap,
    private val bitmapSh: Ref.ObjectRef<ArrayList<PicUploadEntity>?>,
    private val progress: Ref.IntRef,
    private val callback: RequestCallback
) : Function1<UploadFileProgressInfo, Unit> {

    override fun invoke(progressInfo: UploadFileProgressInfo) {
        // The URL is saved before the state checks; the cached list is written to
        // TEXT_TO_BITMAP_LIST only on a successful upload.
        imageUriList.element = progressInfo.url
        // The entity is built on every call, including failed uploads, and picUp keeps it for
        // later steps.
        picUp.element = PicUploadEntity(BitmapUtil.getBytes(bitmap)!!, imageUriList.element)
        if (progressInfo.state != ProcessState.ERROR && progressInfo.code == 10000) {
            // If bitmapSh holds null, nothing is added and putList receives null.
            bitmapSh.element?.add(picUp.element!!)
            EffectSpUtils.putList(ImageEffectModule.context!!, ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
        }
        // Progress 30 is reported before the error checks, so it appears even when the upload then
        // fails.
        progress.element = 30
        callback.onProgress(30)
        // An ERROR state throws without details, while a code other than 10000 includes the server
        // message.
        if (progressInfo.state == ProcessState.ERROR) {
            throw Exception("上传失败")
        } else if (progressInfo.code != 10000) {
            throw Exception("上传失败：%s".format(progressInfo.message))
        }
    }
}
