/*
 * Writes camera images to disk as JPEG and asks the media scanner to index each new file.
 * saveBitmap compresses an existing Bitmap into a folder the caller names. saveImageBytes decodes
 * raw capture bytes and hands them to decodeScaleAndSave, which corrects rotation through
 * CameraHelper before writing; after an OutOfMemoryError it tries once more at half resolution.
 * compressImageFile shrinks large photos into the external cache, and tileBitmap repeats one image
 * in a grid. Every method that saves returns the absolute path it wrote, or an empty string on
 * failure.
 */
package com.dornenor.camera.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;

import com.dornenor.camera.ui.utils.StoragePaths;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * 将高清图保存到本地图库
     */
    public static String saveBitmap(Context context, String path, Bitmap bitmap) {
        // The empty string is the failure result. It is replaced by the absolute path only after
        // the write, flush and broadcast finish without an exception.
        String storPath = "";
        File appDir = new File(path);
        if (!appDir.exists()) {
            // If the folder can't be created, the method gives up before any file is opened.
            if (!appDir.mkdirs()) {
                return "";
            }
        }
        // Names are unique only to the millisecond, as HD_<millis>.jpg.
        String fileName = "HD_" + System.currentTimeMillis();
        File file = new File(appDir, fileName + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG quality. The Bitmap is not recycled here, so the
            // caller still owns it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            file = new File(file.getPath());
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so it
            // appears in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            storPath = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            storPath = "";
        } catch (IOException e) {
            e.printStackTrace();
            storPath = "";
        } finally {
            // Runs on every path, including after an exception, so the stream is always closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return storPath;
    }

    /**
     * 按旋转角度修正图片数据并保存到本地图库
     *
     * @param rotation 旋转角度
     * @param data     图片原数据
     */
    public static String saveImageBytes(Context context, int rotation, byte[] data, int reqWidth, int reqHeight,
                                        int quality) {
        // The same options object is reused for the retry below, so the inSampleSize set there
        // changes only the second decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        String storPath = "";
        // The target is in the HD files folder from StoragePaths, named by the current millisecond
        // with a .jpeg extension.
        final String fileName = StoragePaths.getHdFilesDir() + File.separator + System.currentTimeMillis() + ".jpeg";
        File file = new File(fileName);
        try {
            storPath = decodeScaleAndSave(context, data, rotation, options, file, reqWidth, reqHeight, quality);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // inSampleSize 2 halves both sides, so a 4000x3000 capture decodes at 2000x1500, a
            // quarter of the pixels. A second OutOfMemoryError is not caught and propagates to the
            // caller.
            options.inSampleSize = 2;
            storPath = decodeScaleAndSave(context, data, rotation, options, file, reqWidth, reqHeight, quality);
        }
        return storPath;
    }

    /**
     * Creates the parent folder and the file, decodes data with options, rotates the result
     * through CameraHelper.fixCaptureBitmap, writes it as JPEG at quality 100, recycles both
     * bitmaps and broadcasts a media scan. Returns the absolute path, or an empty string if
     * creating a folder or file, or decoding, fails.
     */
    private static String decodeScaleAndSave(Context context, byte[] data, int rotation, BitmapFactory.Options options,
                                             File file, int reqWidth, int reqHeight, int quality) {
        String storPath = "";
        FileOutputStream fos = null;
        try {
            File parent = new File(file.getParent());
            if (!parent.exists()) {
                if (!parent.mkdirs()) {
                    return storPath;
                }
            }
            // createNewFile is tried only when the file is absent. An existing file is reused and
            // truncated by the stream opened below.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return storPath;
                }
            }
            fos = new FileOutputStream(file);
            Bitmap decodeBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, options);
            // null means data could not be decoded. The early return still runs the finally block,
            // which closes the file that was opened but left empty.
            if (decodeBitmap == null) {
                return storPath;
            }
            Bitmap fixedBitmap = CameraHelper.getInstance().fixCaptureBitmap(rotation, decodeBitmap);
            // The source is recycled as soon as the corrected copy exists. This assumes
            // fixCaptureBitmap returns a new bitmap, because compressing a recycled bitmap fails.
            if (!decodeBitmap.isRecycled()) {
                decodeBitmap.recycle();
            }
            if (fixedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
            if (!fixedBitmap.isRecycled()) {
                fixedBitmap.recycle();
            }
            file = new File(file.getPath());
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            storPath = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return storPath;
    }

    /**
     * 将{@link Bitmap}按行列平铺成一张大图
     */
    public static Bitmap tileBitmap(Bitmap bitmap, int gap, int row, int column) {
        // 单张图片的宽高
        int photoWidthN = bitmap.getWidth();
        int photoHeightN = bitmap.getHeight();
        // 计算最终生成图片长宽
        int photoWidth = photoWidthN * column + (column - 1) * gap;
        // Gaps go between neighbouring tiles but not at the edges. A 100x80 image in 2 rows and 3
        // columns with gap 10 gives 3*100+2*10 = 320 by 2*80+1*10 = 170. row and column must each
        // be at least 1, or the size is not positive and createBitmap rejects it.
        int photoHeight = photoHeightN * row + (row - 1) * gap;
        // 得到一张大图
        Bitmap conformBitmap = Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(conformBitmap);
        // The canvas is filled white first, so the gaps show white once the tiles are drawn over
        // it.
        canvas.drawColor(Color.parseColor("#ffffff"));
        int top = 0;//left,top为距离左面和上面的像素
        for (int i = 0; i < row; i++) {
            int left = 0;
            for (int j = 0; j < column; j++) {
                canvas.drawBitmap(bitmap, left, top, null);
                // The offset advances only between tiles and resets for each row.
                if (j < column - 1) {
                    left += photoWidthN + gap;
                }
            }
            if (i < row - 1) {
                top += photoHeightN + gap;
            }
        }
        return conformBitmap;
    }


    /**
     * 通过路径压缩图片质量
     */
    public static String compressImageFile(Context context, File originalFile) {
        // A missing or zero-length file returns an empty string and leaves the cache untouched.
        if (!originalFile.exists() || originalFile.length() == 0) {
            return "";
        }
        File compressed = context.getExternalCacheDir();
        Bitmap bitmap = null;
        int quality = 100;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight and return no
        // pixels, so bitmap stays null here.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(originalFile.getAbsolutePath(), options);
        // An image no larger than 2000 px on either side and no larger than 5242880 bytes (5 MiB)
        // is returned unchanged through the else branch.
        if (options.outWidth > 2000 || options.outHeight > 2000 || originalFile.length() > 5242880L) {
            float r = 1f;
            if (options.outWidth != 0 && options.outHeight != 0) {
                // The scale fits the longer side to 2000 px. A 4000x3000 photo gets r = 0.5 and
                // becomes 2000x1500. An image that is over the byte limit but smaller than 2000 px
                // gets r above 1.
                if (options.outWidth >= options.outHeight) {
                    r = 2000f / options.outWidth;
                } else {
                    r = 2000f / options.outHeight;
                }
                // decodeRotated applies the EXIF rotation first. r comes from the unrotated
                // bounds, but both sides are scaled by the same factor, so the orientation doesn't
                // change it.
                bitmap = ImageOrientationUtil.decodeRotated(originalFile.getAbsolutePath());
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(r, r); //长和宽放大缩小的比例
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            }
            if (originalFile.length() > 5242880L) {
                // Quality drops in proportion to how far the file is over the limit. A
                // 10485760-byte file gives 5242880/10485760*100 = 50.
                quality = (int) (5242880.0 / originalFile.length() * 100d);
            }
        } else {
            return originalFile.getAbsolutePath();
        }
        try {
            String fileName = "HD_" + System.currentTimeMillis() + ".jpeg";
            File cacheFile = new File(compressed, fileName);
            if (!cacheFile.exists()) {
                if (!cacheFile.createNewFile()) {
                    return "";
                }
            }
            // Reached when the bounds were zero or the scaled decode returned null. It falls back
            // to a full-size rotated decode.
            if (bitmap == null) {
                bitmap = ImageOrientationUtil.decodeRotated(originalFile.getAbsolutePath());
            }
            if (bitmap != null) {
                // The inner finally closes the stream even if compress throws.
                FileOutputStream fos = new FileOutputStream(cacheFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                return cacheFile.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
