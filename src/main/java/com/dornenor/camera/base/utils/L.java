/*
 * Writes debug lines under the tag L, and String.valueOf turns a null message into "null".
 */
package com.dornenor.camera.base.utils;

import android.util.Log;

/**
 * Debug log.
 */
public final class L {
    private static final String TAG = "L";

    private L() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
