/*
 * Builds Retrofit service proxies for the API at DomainConfig.ServerConfig.getAltHost(), with Gson
 * for bodies and RxJava 2 for call results. setConfig stores an immutable ServerConfig, and create
 * reads it to attach a ClientInfo interceptor. Both methods are synchronized on the single
 * instance, so a create never sees a half-set config. A service made before a later setConfig
 * keeps the identity it was built with.
 */
package com.solnero.common.network;

import com.dornenor.camera.utils.DomainConfig;
import com.solnero.common.http.ClientInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit (Gson, RxJava 2) for the ID-photo API on the certificate host (DomainConfig's alt
 * host, which the domain check may have replaced). Each create uses the last setConfig.
 */
public final class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private ServerConfig config;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfig(ServerConfig config) {
        this.config = config;
    }

    public synchronized <T> T create(Class<T> service) {
        // Each call builds a new OkHttpClient with 60 s connect and read timeouts, so services
        // made by separate calls share no client or interceptor.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS);
        // Without a prior setConfig the client gets no ClientInfo interceptor and requests go out
        // with no client identity.
        if (config != null) {
            client.addInterceptor(new ClientInfo(config.getProductId(), config.getVersion(),
                    config.getCredits(), config.getChannel()));
        }
        return new Retrofit.Builder()
                .baseUrl(DomainConfig.ServerConfig.getAltHost())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
