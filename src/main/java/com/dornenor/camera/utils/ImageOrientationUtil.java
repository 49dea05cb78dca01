/*
 * Bitmap helpers for photo files. decodeRotated reads the EXIF orientation through
 * readExifRotation, decodes the file and turns it upright with rotateBitmap. scaleBitmap resizes
 * an image to an exact size. Failures fall back to the unrotated image or to null instead of
 * throwing.
 */
package com.dornenor.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageOrientationUtil {
    public static Bitmap decodeRotated(String path) {
        try {
            int rotation = readExifRotation(path);
            Bitmap src = BitmapFactory.decodeFile(path);
            // If decodeFile returns null, rotateBitmap throws when it reads the width, and the
            // catch turns that into a null result.
            return rotateBitmap(rotation, src);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static Bitmap rotateBitmap(int rotateDegree, Bitmap src) {
        Bitmap bitmap = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        try {
            bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        // After an OutOfMemoryError the unrotated source is returned. The source is recycled only
        // when a separate rotated copy was made, such as for a non-zero angle, so the caller ends
        // up owning exactly one bitmap.
        if (bitmap == null) {
            bitmap = src;
        }

        if (src != bitmap) {
            src.recycle();
        }

        return bitmap;
    }

    public static int readExifRotation(String filepath) {
        int rotation = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            int exifRotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotation tags map to degrees. Mirrored or transposed
            // orientations and a missing tag leave 0.
            switch (exifRotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int scaleW, int scaleH) {
        // A target size of zero or less returns null. An exact size match returns the same
        // instance, not a copy.
        if (scaleW <= 0 || scaleH <= 0) {
            return null;
        }

        if (bitmap.getWidth() == scaleW && bitmap.getHeight() == scaleH) {
            return bitmap;
        }

        Bitmap finalBitmap = bitmap;
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();
        // An image more than twice the target in both sides is scaled in two steps. For example,
        // 4000x3000 to 800x600 goes through 1600x1200 first.
        if (bitmapW / 2 > scaleW && bitmapH / 2 > scaleH) {
            finalBitmap = Bitmap.createScaledBitmap(bitmap, scaleW * 2, scaleH * 2, true);
        }
        finalBitmap = Bitmap.createScaledBitmap(finalBitmap, scaleW, scaleH, true);

        return finalBitmap;
    }
}
