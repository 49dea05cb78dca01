/*
 * Static byte-level file helpers that report success as a boolean instead of throwing.
 */
package com.dornenor.camera.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy and delete.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Copies source to destPath, creating parent folders; false on any failure.
     */
    public static boolean copy(File source, String destPath) {
        // isFile rejects directories and missing sources before any stream is opened.
        if (source == null || !source.isFile() || destPath == null) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // Any missing parent folders are created first; if they cannot be made, nothing is copied.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // An existing destination is overwritten, and try-with-resources closes both streams even
        // when the loop throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles gives null when the folder cannot be listed, and the folder's own delete
            // is still tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because File.delete fails on a non-empty folder. Their
                    // results are ignored, so one child that stays makes the final delete return
                    // false.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
