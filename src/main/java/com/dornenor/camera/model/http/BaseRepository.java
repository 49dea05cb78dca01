/*
 * Configures the RetrofitManager from getInstance for subclasses such as AddressRepository with
 * the same interceptors, timeouts and disabled retry as the AB test base, but with the cert host
 * as base URL, the alt host as fallback, and no setLogEnabled call.
 */
package com.dornenor.camera.model.http;

import org.reactivestreams.Publisher;

import com.google.gson.Gson;
import com.solnero.common.domaincheck.DomainChecker;
import com.solnero.common.http.ClientInfo;
import com.solnero.common.http.RetrofitManager;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.model.http.bean.Product;
import com.dornenor.camera.utils.ServerUrls;

import io.reactivex.FlowableTransformer;
import io.reactivex.Flowable;

public class BaseRepository  {

    protected final String DEVICE_TYPE = "andriod";
    protected Gson gson;

    protected RetrofitManager retrofitManager;

    protected BaseRepository() {
        gson = new Gson();
        retrofitManager = RetrofitManager.getInstance();
        retrofitManager.addInterceptor(new ParamsInterceptor());
        retrofitManager.addInterceptor(new ClientInfo(String.valueOf(420), "1.7.6.0", Product.X_Credits, DomainChecker.instance.readChannel(CameraApplicationBase.getInstance())));
        retrofitManager.setConnectTimeout(60L);
        retrofitManager.setReadTimeout(60L);
        retrofitManager.setRetryOnFailure(false);
        retrofitManager.setBaseUrl(ServerUrls.instance.getCertHost());
        retrofitManager.setFallbackUrl(ServerUrls.instance.getAltHost());
        // build() runs last so every setting above is in place; subclass constructors call create
        // only after it.
        retrofitManager.build();
    }

    /**
     * Used with compose: each apply builds a fresh CommonTransformer, so every stream gets its own
     * LogAndPayApi proxy and its own timestamp check.
     */
    public static <T> FlowableTransformer<T, T> process() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.compose(new CommonTransformer<T>());
            }
        };
    }
}
