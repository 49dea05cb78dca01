/*
 * Builds the path of the HDFiles folder, using the app's private files directory on Android 7.0
 * and later and the external storage root before that. It only returns the string and creates no
 * folder.
 */
package com.dornenor.camera.ui.utils;

import android.os.Build;
import android.os.Environment;

import com.dornenor.camera.app.CameraApplicationBase;

import java.io.File;

public class StoragePaths {
    /**
     * 获取 HDFiles 目录
     * <p>
     * Android 7.0 及以上使用应用私有目录 filesDir/HDFiles，之前的版本使用外部存储根目录下的 HDFiles。
     */
    public static String getHdFilesDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return CameraApplicationBase.getInstance().getFilesDir().getAbsolutePath() + "/HDFiles";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/HDFiles";
    }
}
