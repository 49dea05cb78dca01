/*
 * Wraps the legacy android.hardware.Camera API for a camera screen. The shared instance works out
 * the preview rotation from the display rotation and the sensor's mounting angle, and turns a
 * captured bitmap into a new one. isCameraAvailable is static and needs no instance.
 */
package com.dornenor.camera.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

/**
 * android.hardware.Camera helpers.
 */
@SuppressWarnings("deprecation")
public final class CameraHelper {
    private static final CameraHelper INSTANCE = new CameraHelper();

    private CameraHelper() {
    }

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the device has a camera that can be opened.
     */
    public static boolean isCameraAvailable() {
        // Any RuntimeException from the camera service counts as no camera.
        try {
            return Camera.getNumberOfCameras() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Turns the preview to match the screen rotation (mirrored for the front camera).
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera, subtracting from 360 undoes the mirrored preview. E.g. sensor
            // 270 with display 90 gives (270+90)%360=0, then (360-0)%360=0; the outer % 360 turns
            // 360 into 0.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // For the back camera, e.g. sensor 90 with display 270 gives (90-270+360)%360=180.
            // Adding 360 first keeps the sum non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * A new bitmap turned by rotation degrees; the source is left for the caller to recycle.
     */
    public Bitmap fixCaptureBitmap(int rotation, Bitmap bitmap) {
        if (rotation % 360 == 0) {
            // Rotations of 0, 360 or -360 still return a mutable copy, so the caller may recycle
            // the source in either branch. A null config falls back to ARGB_8888.
            return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
