/*
 * Records a failed upload: bumps the shared counter and adds a FaceInfo with an empty face, so the
 * count can still reach the file total.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.bean.FaceInfo
import kotlin.jvm.internal.Ref

internal class ReplaceFaceUploadError(
    private val inNum: Ref.IntRef,
    private val faces: java.util.ArrayList<FaceInfo>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        inNum.element++
        val faceInfo = FaceInfo().apply {
            index = inNum.element
            face = ""
        }
        faces.add(faceInfo)
    }
}
