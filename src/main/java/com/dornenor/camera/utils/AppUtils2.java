package com.dornenor.camera.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Click throttling, time formatting, clipboard and dp conversion.
 */
public final class AppUtils2 {
    private static final long CLICK_INTERVAL_MS = 800L;
    private static long lastClickTime;
    private static long lastTapTime;

    private AppUtils2() {
    }

    /**
     * False for a click within 800 ms of the last allowed one (guards against double starts).
     */
    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean canClick() {
        return isClickAllowed();
    }

    /**
     * Like isClickAllowed, with its own clock, for taps inside lists (300 ms).
     */
    public static synchronized boolean isTapAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastTapTime < 300L) {
            return false;
        }
        lastTapTime = now;
        return true;
    }

    /**
     * Formats a timestamp given in seconds (10 digits or fewer) or milliseconds; an empty pattern
     * means "yyyy-MM-dd HH:mm:ss". Text that is not a number is returned as is.
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return timestamp;
        }
        if (timestamp.trim().length() <= 10) {
            time *= 1000L;
        }
        String format = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern;
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static android.util.DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
