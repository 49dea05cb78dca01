/*
 * Reads a file's EXIF orientation and, when it reports a quarter, half or three-quarter turn,
 * writes a processed copy on a background thread. correctRotation calls getImageRotation, then
 * either starts rotateImageAsync or calls onFail at once. The copy goes into the photo exporter's
 * directory with a "com_" prefix, made by ImageFileUtils' PNG or JPEG compressor.
 */
package com.dornenor.camera.ui.utils;

import android.media.ExifInterface;

import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.utils.PhotoExporter;

import java.io.File;
import java.io.IOException;

/**
 * 图片旋转矫正工具
 * 根据EXIF Orientation信息判断图片是否需要处理
 */
public class ImageRotationUtils {

    /**
     * 获取图片EXIF旋转角度
     *
     * @param imagePath 图片路径
     * @return 旋转角度 (0, 90, 180, 270)
     */
    public static int getImageRotation(String imagePath) {
        // Stays 0 when the EXIF data cannot be read, because the IOException is caught and logged.
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags count; mirrored, transposed or missing
            // orientations all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 校正图片旋转：有旋转角度时在后台线程处理，否则直接回调 onFail()
     *
     * @param imagePath 图片路径
     * @param callback 回调
     */
    public static void correctRotation(final String imagePath, final ImageRotationCallback callback) {
        int angle = getImageRotation(imagePath);
        MyLog.e("angle = " + angle);
        // The angle is read and logged before this check, so a null callback still costs one EXIF
        // read.
        if (callback == null) {
            MyLog.e("iCopyFile can not be null");
            return;
        }

        if (angle != 0) {
            rotateImageAsync(imagePath, callback);
        } else {
            callback.onFail();
        }
    }

    /**
     * 在后台线程处理图片，结果写入照片目录下以 "com_" 开头的文件
     */
    public static void rotateImageAsync(final String imagePath, final ImageRotationCallback callback) {
        // Both callbacks are invoked on this new thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String desDir = PhotoExporter.getInstance().getPhotosDir();
                File file = new File(desDir);
                if (!file.exists()) {
                    // mkdir creates only the last folder and its result is ignored; if the parent
                    // is missing, the later write fails and onFail is called.
                    file.mkdir();
                }
                // Keeps only the file name after the last separator, e.g. "/x/IMG_1.jpg" becomes
                // "com_IMG_1.jpg" inside the photos directory.
                String desFileName = "com_" + imagePath.substring(imagePath.lastIndexOf(File.separator) + 1);
                String desFilePath = desDir.concat(File.separator).concat(desFileName);

                // Anything not reported as PNG, including unknown types, goes through the JPEG
                // path.
                boolean isPng = ImageFileUtils.getImageType(imagePath).equalsIgnoreCase("PNG");
                if (isPng) {
                    // PNG：先删除已存在的目标文件
                    File desFile = new File(desFilePath);
                    if (desFile.exists()) {
                        MyLog.e("" + desFile.delete());
                    }
                    // The target size passed is the source file's byte length.
                    if (ImageFileUtils.compressPngToSize(imagePath, desFilePath,
                            new File(imagePath).length())) {
                        callback.onSuccess(desFilePath);
                        return;
                    }
                } else {
                    if (ImageFileUtils.compressJpgToSize(imagePath, desFilePath,
                            new File(imagePath).length())) {
                        callback.onSuccess(desFilePath);
                        return;
                    }
                }
                // Reached only when the chosen compressor returns false.
                callback.onFail();
            }
        }).start();
    }

    /**
     * 图片旋转回调接口
     */
    public interface ImageRotationCallback {
        void onSuccess(String rotatedImagePath);

        void onFail();
    }
}
