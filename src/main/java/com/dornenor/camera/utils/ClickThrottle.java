/*
 * Allows a click only when more than 500 ms have passed since the previous call, whether that call
 * was allowed or not.
 */
package com.dornenor.camera.utils;

public class ClickThrottle {
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        lastClickTime = now;
        return interval > 500;
    }

}
