/*
 * Converts, measures and shrinks image files on disk. Conversions decode the whole file into a
 * Bitmap and re-encode it beside the source with the other extension, then ask the media scanner
 * to index the result. The two compress methods re-encode at falling quality until the output
 * drops below a size in KB, deleting the output when no step gets there. Sizes come from
 * getFileLength, which the compress loops reach through getFileSize and the formatter calls
 * directly.
 */
package com.dornenor.camera.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nicdahlquist.pngquant.LibPngQuant;
import com.dornenor.camera.base.utils.MyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class ImageFileUtils {

    /**
     * Writes a JPEG at quality 100 with the same base name, next to the PNG, overwriting any
     * existing .jpg. Then it asks the media scanner to index the file. The path must contain a
     * ".". Returns false on an IO error or when the file cannot be decoded.
     */
    public static boolean convertPngToJpg(Context context,String pngPath){
        try {
            FileInputStream fis2 = new FileInputStream(new File(pngPath));
            Bitmap bitmap = BitmapFactory.decodeStream(fis2);
            fis2.close();
            if (bitmap == null) {
                return false;
            }
            // lastIndexOf picks the last dot, so "a/b.c.png" becomes "a/b.c.jpg".
            String jpgPath = pngPath.substring(0,pngPath.lastIndexOf("."))+".jpg";
            File fileImage2 = new File(jpgPath);
            if(!fileImage2.exists()){
                boolean result = fileImage2.createNewFile();
                MyLog.e("fileImage exist , delete file = " + result);

            }
            FileOutputStream out2 = new FileOutputStream(fileImage2);
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out2);
            out2.flush();
            out2.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(jpgPath))));
            return success;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static long getFileSize(String filePath){
        try {
            return getFileLength(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 处理流程：
     *  将本地文件加载为bitmap，然后重新生成一张PNG图片保存
     */
    public static boolean convertJpgToPng(Context context, String jpgPath){
        // Mirrors convertPngToJpg; PNG is lossless, so compress ignores the quality value of 100.
        try {
            FileInputStream fis2 = new FileInputStream(new File(jpgPath));
            Bitmap bitmap = BitmapFactory.decodeStream(fis2);
            fis2.close();
            if (bitmap == null) {
                return false;
            }
            String pngPath = jpgPath.substring(0,jpgPath.lastIndexOf("."))+".png";
            File fileImage2 = new File(pngPath);
            if(!fileImage2.exists()){
                boolean createNewFile = fileImage2.createNewFile();
                Log.e("yl",""+createNewFile);
            }
            FileOutputStream out2 = new FileOutputStream(fileImage2);
            boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out2);
            out2.flush();
            out2.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pngPath))));
            return success;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * 获取图片类型
     */
    public static String getImageType(String filePath){
        // Decodes only the header, so no pixels are allocated; for a file the decoder cannot read
        // outMimeType stays null and an empty string is returned.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String type = options.outMimeType;
        if(TextUtils.isEmpty(type)){
            return "";
        }
        // Drops the six-character "image/" prefix, so "image/jpeg" becomes "jpeg".
        return type.substring(6);
    }

    /**
     * 使用JPG格式压缩至指定大小
     */
    public static boolean compressJpgToSize(String sourceFilePath,String targetFilePath,float targetSize){
        try {
            int percent = 100;
            FileInputStream fis2 = new FileInputStream(new File(sourceFilePath));
            // A file that cannot be decoded leaves bitmap null; the compress call below then
            // throws, which the catch turns into false.
            Bitmap bitmap = BitmapFactory.decodeStream(fis2);
            fis2.close();
            File fileImage2 = new File(targetFilePath);

            FileOutputStream out2 = null;
            boolean success = false;
            // Tries qualities 100, 98, ... 0, up to 51 encodes; each pass reopens the target,
            // truncating the previous attempt before writing again.
            while (percent>=0) {
                if (out2 != null) {
                    out2.close();
                }
                out2 = new FileOutputStream(fileImage2);
                bitmap.compress(Bitmap.CompressFormat.JPEG, percent, out2);
                int byteCount = (int) getFileSize(targetFilePath);
                MyLog.e("size = "+byteCount+", maxSize = "+targetSize);
                // targetSize is in KB and the test is strict: with 200, an output of exactly
                // 204800 bytes gives 200.0 and the loop goes on.
                if (byteCount/1024.0f < targetSize) {
                    success = true;
                    break;
                }
                percent = percent - 2;
            }

            out2.flush();
            out2.close();
            // On failure the last attempt, written at quality 0, is deleted, so no oversized file
            // is left behind.
            if(!success){
                MyLog.e("compressToJpg fail ,delete = "+fileImage2.delete());
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns 0 for a missing path or a directory; for a missing path the log call also creates an
     * empty file there as a side effect.
     */
    private static long getFileLength(File file) throws IOException{
        if(!file.exists()||!file.isFile()){
            Log.e("获取文件大小","文件不存在!"+file.createNewFile());
            return 0;
        }
        return file.length();
    }

    /**
     *  获得机器上文件的大小
     * @param filePath 文件路径
     * @return 文件大小的格式化字符串
     */
    public static String getFormattedFileSize(String filePath) {
        // Returns an empty string only when reading the size throws; a missing file formats as
        // "0B".
        long blockSize = 0;
        try {
            File file = new File(filePath);
            blockSize = getFileLength(file);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return formatSize(blockSize);
    }

    /**
     * png格式压缩至指定大小
     */
    public static boolean compressPngToSize(String sourceFilePath, String targetFilePath, float targetSize){
        try {

            boolean success = false;
            // Tries quality 100, 95, ... 5, at most 20 runs, passing percent equal to quality each
            // time.
            int percent = 100,quality = 100;
            while (quality>=5) {
                new LibPngQuant().pngQuantFile(sourceFilePath,targetFilePath,percent,quality);
                int byteCount = (int) getFileSize(targetFilePath);
                MyLog.e("size = "+byteCount+", maxSize = "+targetSize);
                // A zero size is rejected because getFileSize reports 0 when no output was
                // written, and that call leaves an empty file behind.
                if (byteCount/1024.0f < targetSize && byteCount != 0) {
                    success = true;
                    break;
                }
                quality = quality - 5;
                percent = quality;
            }

            if(!success){
                File fileImage2 = new File(targetFilePath);
                boolean delete = fileImage2.delete();
                MyLog.e("compressToJpg fail ,delete = "+delete);
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Formats the specified byte count to a more human readable form.
     *
     * @param size The byte count to format
     * @return The formatted byte count
     */
    private static String formatSize(long size) {
        // Picks the largest unit the size reaches, in binary steps with two decimals, so 1536
        // gives "1.50KB" and 1048576 gives "1.00MB".
        DecimalFormat numberFormat = new DecimalFormat("#0.00");
        if (size == 0) return "0B";
        if (size < 1024) {
            return numberFormat.format((double) size) + "B";
        } else if (size < 1048576){
            return numberFormat.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return numberFormat.format(size / 1048576.0) + "MB";
        } else {
            return numberFormat.format(size / 1073741824.0) + "GB";
        }
    }

}
