/*
 * An OkHttp interceptor that sets four client headers on each outgoing request from the values
 * given to its constructor. The values are fixed once the interceptor is built. Sending different
 * ones takes a new instance, which RetrofitManager puts in place of the old one.
 */
package com.solnero.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's product, version, credits and channel headers to every request.
 */
public class ClientInfo implements Interceptor {
    private final String productId;
    private final String version;
    private final String credits;
    private final String channel;

    public ClientInfo(String productId, String version, String credits, String channel) {
        this.productId = productId;
        this.version = version;
        this.credits = credits;
        this.channel = channel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing value with the same name. A null field is sent as an
        // empty header, because OkHttp rejects a null header value.
        Request request = chain.request().newBuilder()
                .header("X-Product", productId == null ? "" : productId)
                .header("X-Version", version == null ? "" : version)
                .header("X-Credits", credits == null ? "" : credits)
                .header("X-Channel", channel == null ? "" : channel)
                .build();
        return chain.proceed(request);
    }
}
