/*
 * Declares two POST endpoints for photo size specs, one that reports spec clicks and one that
 * fetches the spec list. Their bodies are converted request beans rather than form fields.
 */
package com.dornenor.camera.model.http;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dornenor.camera.model.http.bean.HotSizeRequestBean;
import com.dornenor.camera.model.http.bean.HotSizeResp;
import com.dornenor.camera.model.http.bean.SizeRequestBean;
import com.dornenor.camera.model.http.bean.SizeResp;

import io.reactivex.Flowable;

public interface SizeApi {
    @POST("/api/v4/idphoto/sensors/spec-clicks")
    Flowable<HotSizeResp> specClicks(@Body HotSizeRequestBean hotSizeRequestBean);

    @POST("/api/v4/idphoto/photo-specs")
    Flowable<SizeResp> photoSpecs(@Body SizeRequestBean hotSizeRequestBean);
}
