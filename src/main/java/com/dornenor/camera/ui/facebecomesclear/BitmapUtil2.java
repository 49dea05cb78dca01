/*
 * Resizes, measures and saves bitmaps to JPEG or PNG files, and adjusts images so face detection
 * can use them. fitForFaceDetection checks both side lengths and the in-memory size from
 * getBitmapSize, resizes with scaleBitmap, and may then shrink the result with compressToSize.
 * compressToSize and limitBitmapSize both do their resizing through scaleBitmap. The class keeps
 * no mutable state, so its methods can be called in any order.
 */
package com.dornenor.camera.ui.facebecomesclear;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class BitmapUtil2 {
    /**
     * The constructor is private, so callers use this one shared instance.
     */
    public static final BitmapUtil2 instance = new BitmapUtil2();

    private BitmapUtil2() {

    }

    public final File saveToPictureDir(Context context, Bitmap bitmap) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        FileOutputStream fos;
        // The target folder sits under the app's internal files directory and is created on first
        // use.
        String dir = context.getFilesDir().getPath() + File.separator + "examplecam" + File.separator + "rec" + File.separator + "picture";
        File fileDir = new File(dir);

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // write to the same file, and the second overwrites the first.
        String tid = System.currentTimeMillis() + ".jpeg";

        String path = dir + File.separator + tid;
        File file = new File(path);

        if (!file.exists()) {
            file.createNewFile();
        }
        fos = new FileOutputStream(file);
        // The finally block closes the stream even when compress or flush throws, and the
        // IOException still reaches the caller.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        Log.e("file", file.length() / 1024.0 / 1024.0 + "");
        return file;

    }

    /**
     * 图片大小调整为适合人脸识别，小于32，调至32；大于2048调整至2048；
     */
    public final Bitmap fitForFaceDetection(Bitmap btm) {
        Intrinsics.checkNotNullParameter(btm, "btm");
        //(1)图片大小调整为适合人脸识别，小于32，调至32；大于2048调整至2048
        Log.d("faceBecomesClearResult", "width=" + btm.getWidth() + ",height=" + btm.getHeight());
        // This is 3 MiB (3,145,728 bytes), compared against the bitmap's in-memory allocation size
        // rather than its file size.
        long maxSize = 3 * 1024 * 1024;
        Bitmap result;
        boolean sizeOver = maxSize < getBitmapSize(btm);
        // If one side is below 32 and the other is above 2048, zoomUp wins because of the else-if
        // below, and only the upscale branch runs.
        boolean zoomUp = !(32 <= btm.getWidth() && 32 <= btm.getHeight());
        boolean zoomDown = !(2048 >= btm.getWidth() && 2048 >= btm.getHeight());
        if (zoomUp || zoomDown || sizeOver) {
            result = btm;
            if (zoomUp) {
                double width = btm.getWidth();
                double height = btm.getHeight();
                // Each side is scaled with the same factor to keep the aspect ratio. For example,
                // 20x100 becomes 32x160, since the height is multiplied by 32/20.
                if (width < 32) {
                    height *= 32 / width;
                    width = 32.0;
                }
                if (height < 32) {
                    width *= 32 / height;
                    height = 32.0;
                }
                result = scaleBitmap(btm, width, height);
            } else if (zoomDown) {
                double width = btm.getWidth();
                double height = btm.getHeight();
                // For example, 4096x1000 becomes 2048x500. The second check only fires if the
                // height is still over 2048 after the width was reduced.
                if (width > 2048) {
                    height *= 2048 / width;
                    width = 2048.0;
                }
                if (height > 2048) {
                    width *= 2048 / height;
                    height = 2048.0;
                }
                result = scaleBitmap(btm, width, height);
            }
            // compressToSize takes a limit in KB of JPEG output, so 3 MiB is passed as 3072. It
            // compares that limit against the encoded size, not the allocation size.
            if (maxSize < getBitmapSize(result)) {
                result = compressToSize(result, maxSize / 1024);
            }
        } else {
            result = btm;
        }
        Log.d("faceBecomesClearResult", "width=" + result.getWidth() + ",height=" + result.getHeight());
        return result;
    }


    /**
     * 保存Bitmap文件到指定路径，文件名为name
     */
    public final File saveBitmap(Bitmap bitmap, String path, String name) {
        // An existing file with the same name is deleted first. The method returns null instead of
        // throwing when creating or writing the file fails.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        FileOutputStream fos = null;
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        File file = new File(pathFile, name);
        if (file.exists()) {
            file.delete();
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");

        // The name is lowercased before the check, so "a.PNG" is saved as PNG. Any other ending,
        // including none, gives JPEG at quality 100.
        if (kotlin.text.StringsKt.endsWith(lowerCase, "png", false)) {
            format = Bitmap.CompressFormat.PNG;
        }
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(format, 100, fos);
            fos.flush();
            fos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * 缩放Bitmap
     */
    public final Bitmap scaleBitmap(Bitmap bgimage, double newWidth,
                                    double newHeight) {
        Intrinsics.checkNotNullParameter(bgimage, "bgimage");
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The full source rectangle is transformed by the matrix, and passing true turns on
        // filtering when pixels are resampled.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n          …), matrix, true\n        )");
        return bitmap;
    }

    /**
     * 压缩图片
     */
    public final Bitmap limitBitmapSize(Bitmap mBitmap, int maxSize) {
        Intrinsics.checkNotNullParameter(mBitmap, "mBitmap");
        // Bitmaps are only shrunk, never enlarged. Taking the smaller ratio makes the longer side
        // land on maxSize. For example, 4000x3000 with a maxSize of 2000 gives a scale of 0.5,
        // which yields 2000x1500.
        if (mBitmap.getWidth() > maxSize || mBitmap.getHeight() > maxSize) {
            double newWidth = mBitmap.getWidth();
            double newHeight = mBitmap.getHeight();
            float scale = Math.min(maxSize / (float) newWidth, maxSize / (float) newHeight);
            newWidth *= scale;
            newHeight *= scale;
            mBitmap = scaleBitmap(mBitmap, newWidth, newHeight);
            Intrinsics.checkNotNull(mBitmap);
        }
        return mBitmap;
    }

    /**
     * 压缩图片
     */
    public final Bitmap compressToSize(Bitmap bitmap, long maxSize) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        long fileSize;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG is encoded into memory only to measure it. The method returns a resized bitmap,
        // not the encoded bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        fileSize = baos.toByteArray().length / 1024;
        if (fileSize >= maxSize) {
            // Dividing each side by the square root of the ratio divides the pixel area by the
            // ratio. For example, 6000 KB against a 3000 KB limit gives a rate of 2, so each side
            // shrinks by about 1.414. At exact equality the rate is 1 and the size does not
            // change.
            double rate = fileSize / (double) maxSize;
            double newWidth = bitmap.getWidth() / Math.sqrt(rate);
            double newHeight = bitmap.getHeight() / Math.sqrt(rate);
            bitmap = scaleBitmap(bitmap, newWidth, newHeight);
        }
        return bitmap;
    }

    /**
     * 返回Bitmap大小，默认单位字节
     */
    public final long getBitmapSize(Bitmap bitmap) {
        long result;
        // A null bitmap counts as 0. From API 19 the allocation count is used, which can be larger
        // than the pixel data when a bitmap buffer is reused.
        if (bitmap == null) {
            result = 0;
        } else if (19 <= Build.VERSION.SDK_INT) {
            result = bitmap.getAllocationByteCount();
        } else {
            result = 12 <= Build.VERSION.SDK_INT
                    ? bitmap.getByteCount()
                    : bitmap.getRowBytes() * bitmap.getHeight();
        }
        return result;
    }
}
