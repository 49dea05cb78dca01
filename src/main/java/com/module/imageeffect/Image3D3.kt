/*
 * Builds the handler for an image upload result: it records the uploaded URL, pairs it with the
 * bitmap's bytes and, on success, appends that pair to a shared list saved under
 * TEXT_TO_BITMAP_LIST. Progress is set to 30 whatever the outcome. Then an error state, or a code
 * other than 10000, is thrown to end the chain.
 */
package com.module.imageeffect

import android.graphics.Bitmap
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.util.BitmapUtil
import com.module.imageeffect.util.EffectSpUtils
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.ArrayList

/**
 * 上传文件 及 保存数据
 */
internal fun Image3D3(
    imageUrl: ObjectRef<String>,
    picUp: ObjectRef<PicUploadEntity>,
    bitmap: ObjectRef<Bitmap>,
    bitmapSh: ObjectRef<ArrayList<PicUploadEntity>>,
    progress: IntRef,
    callback: RequestCallback
): (it: UploadFileProgressInfo) -> Unit = {
    imageUrl.element = it.url

    picUp.element = PicUploadEntity(BitmapUtil.getBytes(bitmap.element)!!,imageUrl.element)

    if (it.state != ProcessState.ERROR && it.code == 10000) {
        // Only a successful upload is added and saved.
        bitmapSh.element?.add(picUp.element!!)

        EffectSpUtils.putList(ImageEffectModule.context!!,ImageEffectModule.TEXT_TO_BITMAP_LIST, bitmapSh.element)
    }
    progress.element = 30
    callback.onProgress(progress.element)

    if (it.state == ProcessState.ERROR) {
        // These checks come after the 30% report, so a failed upload is still reported before the
        // exception.
        throw Exception("上传失败")
    } else if (it.code != 10000) {
        throw Exception("上传失败：" + it.message)
    }
}
