/*
 * Passes an upload event only when the shared counter equals the file count; with three files,
 * only once it reads 3.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.UploadFileProgressInfo
import java.io.File
import kotlin.jvm.internal.Ref

internal class ReplaceFaceUploadComplete(
    private val inNum: Ref.IntRef,
    private val arrayList: ArrayList<File>
) : (UploadFileProgressInfo) -> Boolean {
    override fun invoke(it: UploadFileProgressInfo): Boolean {
        return inNum.element == arrayList.size
    }
}
