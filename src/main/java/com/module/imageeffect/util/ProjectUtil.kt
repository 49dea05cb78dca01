/*
 * Stateless helpers convert bitmaps to and from Base64, hash strings and files with MD5 into
 * 32-character lowercase hex, and check whether the active network is available; both MD5 helpers
 * rely on fillMD5 to restore leading zeros.
 */
package com.module.imageeffect.util


import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

object ProjectUtil {
    /**
     * base64 转为 bitmap
     */
    fun base64toBitmap(base64: String): Bitmap {
        val bitmapArray: ByteArray = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
    }


    /**图片转base64 */
    fun bitmap2Base64(bitmap: Bitmap): String? {
        var result: String? = null
        if (!bitmap.isRecycled) {
            var baos: ByteArrayOutputStream? = null
            try {
                baos = ByteArrayOutputStream()
                // JPEG at quality 100; any alpha channel is lost in this encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes: ByteArray = baos.toByteArray()
                // NO_WRAP keeps the output on one line; result stays null if the bitmap was
                // recycled or an IOException occurred.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }


    fun fillMD5(md5: String): String {
        // BigInteger hex drops leading zeros, so a digest starting with byte 0x0a gives 31
        // characters beginning "a"; one recursion prepends "0" to reach 32.
        return if (md5.length == 32) md5 else fillMD5("0$md5")
    }

    fun getMD5(str: String): String {
        return try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(str.toByteArray(Charsets.UTF_8))
            // Signum 1 reads the 16-byte digest as non-negative, so the hex never carries a minus
            // sign.
            val bigInteger = BigInteger(1, md5.digest())
            fillMD5(bigInteger.toString(16))
        } catch (e: Exception) {
            throw RuntimeException("MD5加密错误:" + e.message, e)
        }
    }

    @Throws(IOException::class)
    fun getMd5(file: File): String {
        var str = ""
        val `in` = FileInputStream(file)
        val output = ByteArrayOutputStream()
        try {
            // The buffer is sized from available() and filled by a single read; the digest covers
            // that buffer.
            val buffer = ByteArray(`in`.available())
            var length = `in`.read(buffer)
            output.write(buffer, 0, length)
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(buffer)
            val bigInteger = BigInteger(1, md5.digest())
            str = fillMD5(bigInteger.toString(16))
        } catch (e: Exception) {
        } finally {
            `in`.close()
            output.close()
        }
        return str
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文环境
     * @return true：连接，false：未连接
     */
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, which yields false.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return if (activeNetwork != null) {
            activeNetwork.isAvailable
        } else {
            false
        }
    }
}
