/*
 * Wraps one private SharedPreferences file, named camera_sp, in static getters and setters that
 * share the instance held in a static field.
 */
package com.dornenor.camera.base.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default SharedPreferences file; init(context) must run first (the Application does).
 * Before init, getters return their defaults and puts are dropped.
 */
public final class Sp {
    private static final String NAME = "camera_sp";
    private static SharedPreferences sp;

    private Sp() {
    }

    public static void init(Context context) {
        // Uses the application context, so the static field never holds an Activity. Calling init
        // again replaces the instance.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key and an uninitialised store both give the empty string, so callers cannot
        // tell either apart from a stored empty value.
        return sp == null ? "" : sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        if (sp != null) {
            // apply updates memory at once and writes to disk in the background, so a following
            // get sees the value even before it is saved.
            sp.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static int getInt(String key, int defValue) {
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    /**
     * 0 stands for a missing key and for an uninitialised store alike.
     */
    public static long getLong(String key) {
        return sp == null ? 0L : sp.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
