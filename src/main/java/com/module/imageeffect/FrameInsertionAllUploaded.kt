/*
 * Returns true once the shared counter, bumped by FrameInsertionProgress per upload and
 * FrameInsertionErrorCount per error, equals the number of files.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.UploadFileProgressInfo

import java.io.File
import java.util.ArrayList

internal class FrameInsertionAllUploaded(
    private val inNum: Ref.IntRef,
    private val arrayList: ArrayList<File>,
    //上传或错误的次数
) : Function1<UploadFileProgressInfo, Boolean> {
    override fun invoke(it: UploadFileProgressInfo): Boolean {
        return inNum.element == arrayList.size
    }
}
