package com.solnero.common.utils;

import android.content.Context;

/**
 * Small helpers shared by the apps.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }
}
