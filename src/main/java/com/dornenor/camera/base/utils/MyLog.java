/*
 * Static wrappers over android.util.Log that accept any object and log String.valueOf of it.
 */
package com.dornenor.camera.base.utils;

import android.util.Log;

/**
 * App log under one tag.
 */
public final class MyLog {
    private static final String TAG = "camera";

    private MyLog() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * a logs at debug level under the camera tag, not at error level.
     */
    public static void a(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
