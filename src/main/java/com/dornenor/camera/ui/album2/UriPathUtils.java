package com.dornenor.camera.ui.album2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked media uri into a file path the rest of the app can open.
 */
public final class UriPathUtils {

    private UriPathUtils() {
    }

    /**
     * The MediaStore DATA column when it names a readable file; otherwise the content is copied to
     * the cache as "media_&lt;mediaId&gt;" and that copy's path is returned; "" when neither works.
     */
    public static String getPathOrFallback(Context context, Uri uri, long mediaId) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        File copy = new File(context.getCacheDir(), "media_" + mediaId);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            copy.delete();
            return "";
        }
    }
}
