/*
 * Sorts a request failure into one of three log messages under one tag. It only logs, so callers
 * still decide what the user sees.
 */
package com.dornenor.camera.model.http.utils;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Logs a failed request by kind: no connection, timeout, or another error.
 */
public class NetWorkErrorHandler {

    private static final String TAG = "NetWorkErrorHandler";

    public static void handle(Throwable throwable) {
        // UnknownHostException (the name lookup failed) and ConnectException (the connection was
        // refused) both mean the server could not be reached.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            Log.e(TAG, "network unavailable", throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            Log.e(TAG, "request timed out", throwable);
        } else {
            Log.e(TAG, "request failed", throwable);
        }
    }
}
