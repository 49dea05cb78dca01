/*
 * Shows short toasts through a weakly held context set by init. init must run before show, and
 * once that context is collected, show does nothing.
 */
package com.bravotra.loginandpaylib.utils;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
    private static WeakReference<Context> contextRef;

    public static void  init(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static void show(int res){
        Context context = contextRef.get();
        if(context != null){
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(String msg){
        Context context = contextRef.get();
        if(context != null){
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
