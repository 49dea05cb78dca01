/*
 * Reads an image's pixel density from the JFIF header bytes and returns it as {x, y, unit},
 * turning dots per cm into dots per inch. The whole file is read into memory, the fixed header
 * offsets are decoded, and the stream is closed in the finally block before the units are
 * converted.
 */
package com.dornenor.camera.ui.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ImageDpiReader {
    private static byte[] readAllBytes(InputStream stream) {
        try {
            // Sizes the buffer from available() and reads once; returns null only when read
            // reports end of stream.
            int available = stream.available();
            byte buf[] = new byte[available];
            return stream.read(buf, 0, available) != -1 ? buf : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void closeQuietly(Closeable... closeables) {
        try {
            for (Closeable closeable: closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int[] getImageDpi(String path) {
        // Each slot stays -1 when its bytes are never read; a missing file returns this array
        // right away.
        int dpi[] = new int[]{-1, -1, -1};
        BufferedInputStream inputStream = null;
        try {
            File file = new File(path);
            if(!file.exists()) {
                return dpi;
            }

            inputStream = new BufferedInputStream(new FileInputStream(file));

            byte[] byteArr = readAllBytes(inputStream);
            if(byteArr != null) {
                // JFIF头：第13字节为密度单位，第14-17字节为X/Y密度
                dpi[0] = (byteArr[14] << 8) | (byteArr[15] & 0xFF);
                dpi[1] = (byteArr[16] << 8) | (byteArr[17] & 0xFF);
                dpi[2] = byteArr[13];
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }

        // JFIF unit 2 means dots per cm. Each density is multiplied by 2.54 and truncated, so 118
        // becomes 299. Unit 0 carries only an aspect ratio, so both are set to 0. Unit 1 values are
        // kept as read.
        if(dpi[2] == 2) {
            dpi[0] = (int) (dpi[0] * 2.54f);
            dpi[1] = (int) (dpi[1] * 2.54f);
        } else if (dpi[2] == 0) {
            dpi[0] = 0;
            dpi[1] = 0;
        }

        Log.e("InanTag", String.format("getDpi()-> x:%d, y:%d, type:%d", dpi[0], dpi[1], dpi[2]));
        return dpi;
    }
}
