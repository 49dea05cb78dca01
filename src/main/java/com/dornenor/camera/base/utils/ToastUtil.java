/*
 * Shows short toasts from any thread, using the application context that init stores. Each public
 * show variant ends in the private show(msg, gravity), which runs the toast at once on the main
 * thread and posts it to a main-looper Handler otherwise. Until init has run, every call does
 * nothing.
 */
package com.dornenor.camera.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts on the main thread with the application context given to init.
 */
public final class ToastUtil {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void init(Context context) {
        // Holding the application context rather than the caller's keeps the static field from
        // keeping an Activity alive.
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, Gravity.NO_GRAVITY);
    }

    public static void show(int resId) {
        if (sContext != null) {
            show(sContext.getString(resId));
        }
    }

    /**
     * Shown in the middle of the screen.
     */
    public static void showCustom(String msg) {
        show(msg, Gravity.CENTER);
    }

    private static void show(final String msg, final int gravity) {
        if (sContext == null || msg == null) {
            return;
        }
        Runnable r = () -> {
            Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
            // NO_GRAVITY comes from plain show() and keeps the toast's default position;
            // showCustom passes CENTER with zero offsets.
            if (gravity != Gravity.NO_GRAVITY) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        // Toasts must be created on a thread with a Looper, so calls from other threads are posted
        // to HANDLER, which runs them on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
