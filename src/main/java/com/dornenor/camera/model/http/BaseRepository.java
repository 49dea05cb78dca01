package com.dornenor.camera.model.http;

import S0ff.rHCauLVk.ewBy6n;

import com.google.gson.Gson;
import com.solnero.common.domaincheck.DomainChecker;
import com.solnero.common.http.ClientInfo;
import com.solnero.common.http.RetrofitManager;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.model.http.bean.Product;
import com.dornenor.camera.utils.ServerUrls;

import fOtSK.ewBy6n.BFOCMo_2;
import fOtSK.ewBy6n.KyvP_2;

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
        // This uses the cert host with the alt host as fallback, unlike ABTestBaseRepository.
        // Logging is not enabled here.
        retrofitManager.setBaseUrl(ServerUrls.instance.getCertHost());
        retrofitManager.setFallbackUrl(ServerUrls.instance.getAltHost());
        retrofitManager.build();
    }

    /**
     * Every apply wraps the call in a new CommonTransformer, so each use also creates a new
     * LogAndPayApi.
     */
    public static <T> BFOCMo_2<T, T> process() {
        return new BFOCMo_2<T, T>() {
            @Override
            public ewBy6n<T> apply(KyvP_2<T> upstream) {
                return upstream.wRUesMy(new CommonTransformer<T>());
            }
        };
    }
}
