package com.dornenor.camera.utils;

/**
 * Click throttling for dialogs.
 */
public final class AppUtils {
    private static final long MIN_INTERVAL_MS = 500L;
    private static long lastClickTime;

    private AppUtils() {
    }

    /**
     * False for a click within 500 ms of the last allowed one.
     */
    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
