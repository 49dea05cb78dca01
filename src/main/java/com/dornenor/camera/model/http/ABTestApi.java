/*
 * Declares two Retrofit GET endpoints returned as Flowables: ab_test, whose query string is built
 * from every entry of the caller's map, and notice data, which takes no parameters.
 */
package com.dornenor.camera.model.http;

import retrofit2.http.QueryMap;
import retrofit2.http.GET;

import com.dornenor.camera.model.http.bean.ABTestBean;
import com.dornenor.camera.model.http.bean.NoticeBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface ABTestApi {
    @GET("/wap_pay/ab_test")
    Flowable<ABTestBean> abTest(@QueryMap Map<String, String> abRequest);

    @GET("/notice/get_data/")
    Flowable<NoticeBean> getNoticeData();
}
