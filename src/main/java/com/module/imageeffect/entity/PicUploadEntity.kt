package com.module.imageeffect.entity

import java.io.Serializable

/**
 * An uploaded picture (its bytes) and the URL it got, kept in the upload history.
 */
class PicUploadEntity(val tmp: ByteArray, val url: String?) : Serializable {
    constructor(imageUrl: String?, bitmapByte: ByteArray) : this(bitmapByte, imageUrl)
}
