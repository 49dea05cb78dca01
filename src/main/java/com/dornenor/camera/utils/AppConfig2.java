package com.dornenor.camera.utils;

import android.os.Environment;

/**
 * App-wide storage settings.
 */
public class AppConfig2 {
    /**
     * Public picture folder that exported photos are copied to, so the gallery shows them.
     */
    public static String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + "/IDPhoto";
}
