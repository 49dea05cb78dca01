/*
 * Process-wide holder of one Retrofit built from mutable settings. The setters only record values.
 * build() reads them all and makes a new OkHttp client and Retrofit, and create() runs build() the
 * first time it is needed. Settings changed after a build apply only to services created after the
 * next build() call. With both URLs null, Retrofit rejects the null base URL and build() throws.
 */
package com.solnero.common.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Retrofit (Gson, RxJava 2) for the app's repositories. Settings take effect at build();
 * a request that fails with an I/O error on the base URL is sent once more to the fallback URL.
 * Adding an interceptor replaces one of the same class, so repositories that each configure the
 * shared instance do not stack duplicates.
 */
public final class RetrofitManager {
    /**
     * Created eagerly; the private constructor allows no other instance.
     */
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    /**
     * Applied in insertion order. The fallback and logging interceptors are appended after these
     * at build time.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * Defaults: 30 s to connect, 30 s to read, OkHttp's own connection retry on, logging off.
     */
    private long connectTimeout = 30L;
    private long readTimeout = 30L;
    private boolean retryOnFailure = true;
    private boolean logEnabled = false;
    private String baseUrl;
    private String fallbackUrl;
    private Retrofit retrofit;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addInterceptor(Interceptor interceptor) {
        for (int i = 0; i < interceptors.size(); i++) {
            // Matching is by exact runtime class. A subclass instance is added beside its
            // parent's, while a second ClientInfo replaces the first in its original position.
            if (interceptors.get(i).getClass() == interceptor.getClass()) {
                interceptors.set(i, interceptor);
                return;
            }
        }
        interceptors.add(interceptor);
    }

    /**
     * Seconds.
     */
    public void setConnectTimeout(long seconds) {
        connectTimeout = seconds;
    }

    /**
     * Seconds.
     */
    public void setReadTimeout(long seconds) {
        readTimeout = seconds;
    }

    public void setRetryOnFailure(boolean retry) {
        retryOnFailure = retry;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public void setFallbackUrl(String url) {
        fallbackUrl = url;
    }

    public synchronized void build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(retryOnFailure);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        // An unparsable fallback URL makes HttpUrl.parse return null, and no fallback interceptor
        // is added.
        final HttpUrl fallback = fallbackUrl == null ? null : HttpUrl.parse(fallbackUrl);
        if (fallback != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    try {
                        // Only an IOException, such as a timeout or refused connection, triggers
                        // the retry. An HTTP error status is a normal response and is returned as
                        // it is.
                        return chain.proceed(request);
                    } catch (IOException e) {
                        HttpUrl url = request.url().newBuilder().scheme(fallback.scheme())
                                .host(fallback.host()).port(fallback.port()).build();
                        // A request already aimed at the fallback would repeat the same call, so
                        // the original error is rethrown.
                        if (url.equals(request.url())) {
                            throw e;
                        }
                        // If this second attempt fails, its own exception propagates; there is no
                        // third try.
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                }
            });
        }
        // Added last, so it logs each request after the client headers and after any fallback
        // rewrite, bodies included.
        if (logEnabled) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        // baseUrl wins when both are set, and the fallback then serves only the retry.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : fallbackUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns a service proxy bound to the current Retrofit. Proxies created before a rebuild keep
     * the old client.
     */
    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            build();
        }
        return retrofit.create(service);
    }
}
