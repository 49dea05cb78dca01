/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed Accept header, the platform
 * and the device model, then passes it on down the chain.
 */
package com.bravotra.loginandpaylib.network.interceptor;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every login-library request carries: JSON accepted and the device platform.
 */
public class AllRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under the same name; a null Build.MODEL becomes
        // an empty string because OkHttp rejects null header values.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("X-Platform", "android")
                .header("X-Device-Model", Build.MODEL == null ? "" : Build.MODEL)
                .build();
        return chain.proceed(request);
    }
}
