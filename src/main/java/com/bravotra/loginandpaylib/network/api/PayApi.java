/*
 * Declares the three pay-server calls as Retrofit POSTs that return RxJava Observables.
 * PayRepository builds each body, gets the service from NormalNetworkApi and schedules the call.
 */
package com.bravotra.loginandpaylib.network.api;

import com.bravotra.loginandpaylib.entity.request.CommonRequest;
import com.bravotra.loginandpaylib.entity.request.PayapporderRequestBean;
import com.bravotra.loginandpaylib.entity.response.AbBean;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.PayOrderBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Order endpoints of the pay server. Whether an order is paid is the server's answer alone.
 */
public interface PayApi {
    /**
     * Takes its own request bean rather than CommonRequest, with the device and product fields
     * that PayRepository fills.
     */
    @POST("/api/v4/payapporder")
    Observable<PayOrderBean> payAppOrder(@Body PayapporderRequestBean body);

    /**
     * Only account and orderno are sent; the reply's code, 10000 on success, is the whole answer.
     */
    @POST("/api/v4/payorderstate")
    Observable<BaseResponse> getPayState(@Body CommonRequest body);

    @POST("/api/v4/getab")
    Observable<AbBean> getAB(@Body CommonRequest body);
}
