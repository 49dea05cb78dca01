/*
 * Subclasses supply both base URLs and an optional interceptor; getRetrofit normalises the URL and
 * caches one Retrofit per URL and service name. All of them share one OkHttpClient built on first
 * use. That client's interceptors are fixed when it is built, so the debug flag at that moment
 * decides whether bodies are logged.
 */
package com.bravotra.networklib.base;

import com.bravotra.networklib.config.NetworkLib;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per base URL and service. The base URL is read on every call (getTest in debug,
 * getFormal otherwise), so a changed setting takes effect for the next service.
 */
public abstract class BaseNetworkApi {
    private final Map<String, Retrofit> mRetrofits = new HashMap<>();
    private OkHttpClient mOkHttpClient;

    protected synchronized Retrofit getRetrofit(Class<?> service) {
        String baseUrl = NetworkLib.isDebug() ? getTest() : getFormal();
        // Retrofit rejects a base URL whose path lacks a trailing slash; for example, a base
        // ending in /v1 becomes /v1/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Because the key joins the URL and the class name, switching between test and formal
        // gives a separate instance instead of reusing the old one.
        String key = baseUrl + service.getName();
        Retrofit retrofit = mRetrofits.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient getOkHttpClient() {
        // Not synchronized itself; its only caller, getRetrofit, holds the lock.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            Interceptor interceptor = getInterceptor();
            // The subclass interceptor is added before the logger, so logged requests appear as
            // that interceptor left them.
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            if (NetworkLib.isDebug()) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /**
     * Maps every response before it reaches the caller; null means responses pass unchanged.
     */
    protected abstract <T> Function<T, T> getAppErrorHandler();

    /**
     * May return null, in which case no interceptor is added.
     */
    protected abstract Interceptor getInterceptor();

    public abstract String getFormal();

    public abstract String getTest();
}
