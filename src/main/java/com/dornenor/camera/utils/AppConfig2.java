package com.dornenor.camera.utils;

import android.os.Environment;

/**
 * Where PhotoExporter puts the saved ID photos: the shared Pictures folder, so the gallery shows
 * them.
 */
public class AppConfig2 {
    public static String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
}
