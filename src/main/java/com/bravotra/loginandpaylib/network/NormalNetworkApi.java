/*
 * Lazily created singleton network API whose Retrofit services target the base URL from
 * LoginEntry's property and pass through AllRequestInterceptor. Callers reach it only through the
 * static getService.
 */
package com.bravotra.loginandpaylib.network;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.network.interceptor.AllRequestInterceptor;
import com.bravotra.networklib.base.BaseNetworkApi;

import okhttp3.Interceptor;

public class NormalNetworkApi extends BaseNetworkApi {
    private static volatile NormalNetworkApi sInstance;

    /**
     * Double-checked locking: volatile makes the instance built inside the lock visible to threads
     * that skip the lock.
     */
    private static NormalNetworkApi getInstance() {
        if (sInstance == null) {
            synchronized (NormalNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new NormalNetworkApi();
                }
            }
        }

        return sInstance;
    }

    public static <T> T getService(Class<T> method) {
        return getInstance().getRetrofit(method).create(method);

    }




    @Override
    protected <T> io.reactivex.functions.Function<T, T> getAppErrorHandler() {
        return null;
    }

    @Override
    public String getFormal() {
        // getFormal and getTest return the same URL, so the base class's choice between them does
        // not change the host.
        return LoginEntry.getInstance().getProperty().getBaseUrl();
    }

    @Override
    protected Interceptor getInterceptor() {
        // Returns a new interceptor object on each call.
        return new AllRequestInterceptor();
    }



    @Override
    public String getTest() {
        return   LoginEntry.getInstance().getProperty().getBaseUrl();
    }


}
