/*
 * Reads and writes float values by key in one private SharedPreferences file, which the
 * constructor opens once.
 */
package com.dornenor.camera.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file.
 */
public class SharedPreferencesUtil {
    private final SharedPreferences preferences;

    public SharedPreferencesUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        // apply() updates memory at once and writes to disk in the background, so a getFloat right
        // after already sees the value.
        preferences.edit().putFloat(key, value).apply();
    }
}
