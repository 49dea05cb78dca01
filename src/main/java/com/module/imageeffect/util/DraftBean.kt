/*
 * Serializable draft record whose mediaType decides its kind: 0 makes isImage true, 1 makes
 * isVideo true.
 */
package com.module.imageeffect.util

import java.io.Serializable

data class DraftBean constructor(
    val id: Int = 0,
    val name: String,
    val path: String,
    val path2: String = "",
    val extra: String = "",
    val funType: String,
    // 0是图片 1是视频
    val mediaType: Int,
    val timeStamp: Long
) : Serializable {
    fun isImage(): Boolean = mediaType == 0
    fun isVideo(): Boolean = 1 == mediaType
}
