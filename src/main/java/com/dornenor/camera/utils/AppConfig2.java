package com.dornenor.camera.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where saved photos go: the gallery folder that PhotoExporter copies finished pictures into
 * (its baseDir) and announces to the media scanner.
 */
public class AppConfig2 {
    public static final String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getAbsolutePath() + File.separator + "Camera";
}
