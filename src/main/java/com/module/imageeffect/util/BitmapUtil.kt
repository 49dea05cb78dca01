package com.module.imageeffect.util

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream

object BitmapUtil {

    /**
     * JPEG bytes of a bitmap (quality 100), or null when it cannot be compressed.
     */
    @JvmStatic
    fun getBytes(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return null
        return out.toByteArray()
    }

    /**
     * The bitmap scaled to newWidth x newHeight.
     */
    @JvmStatic
    fun zoomImg(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postScale(newWidth.toFloat() / bitmap.width, newHeight.toFloat() / bitmap.height)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
