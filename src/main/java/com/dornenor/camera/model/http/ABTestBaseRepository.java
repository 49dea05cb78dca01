/*
 * Configures the RetrofitManager from getInstance for subclasses: adds two interceptors, sets
 * timeouts, disables retry, picks the host and fallback URLs, turns logging on, then builds it.
 */
package com.dornenor.camera.model.http;

import com.google.gson.Gson;
import com.solnero.common.domaincheck.DomainChecker;
import com.solnero.common.http.ClientInfo;
import com.solnero.common.http.RetrofitManager;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.model.http.bean.Product;
import com.dornenor.camera.utils.ServerUrls;

public class ABTestBaseRepository  {

    protected final String DEVICE_TYPE = "andriod";
    protected Gson gson;

    protected RetrofitManager retrofitManager;

    /**
     * Every setting must come before build(); subclass constructors run after this one returns, so
     * their retrofitManager.create calls see the built manager.
     */
    protected ABTestBaseRepository() {
        gson = new Gson();
        retrofitManager = RetrofitManager.getInstance();
        retrofitManager.addInterceptor(new ParamsInterceptor());
        // The client info also carries the channel that DomainChecker reads from the application
        // instance.
        retrofitManager.addInterceptor(new ClientInfo(String.valueOf(420), "1.7.6.0", Product.X_Credits, DomainChecker.instance.readChannel(CameraApplicationBase.getInstance())));
        retrofitManager.setConnectTimeout(60L);
        retrofitManager.setReadTimeout(60L);
        retrofitManager.setRetryOnFailure(false);
        retrofitManager.setBaseUrl(ServerUrls.instance.getHostUrl());
        retrofitManager.setFallbackUrl(ServerUrls.instance.getApiBaseUrl());
        retrofitManager.setLogEnabled(true);
        retrofitManager.build();
    }
}
