/*
 * Reports that the handwriting-erase uploads are done once the shared counter equals the file
 * count. With three files, the third counted event passes.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.UploadFileProgressInfo
import java.io.File
import kotlin.jvm.internal.Ref

internal class HandWritingEraseCompletePredicate(
    private val inNum: Ref.IntRef,
    private val arrayList: ArrayList<File>,
) : Function1<UploadFileProgressInfo, Boolean> {
    override fun invoke(it: UploadFileProgressInfo): Boolean {
        return inNum.element == arrayList.size
    }
}
