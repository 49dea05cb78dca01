/*
 * Declares one POST endpoint that sends a string map as the request body and returns PersonalInfo.
 */
package com.dornenor.camera.model.http;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.hd.rectificationlib.model.PersonalInfo;

import io.reactivex.Flowable;

import java.util.Map;

public interface UserApi {
    @POST("/api/v4/membasicinfo")
    Flowable<PersonalInfo> getPersonalInfo(@Body Map<String, String> map);
}
