package com.bravotra.loginandpaylib.network.api;

import com.bravotra.loginandpaylib.entity.request.CommonRequest;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.PersonalInfo;
import com.bravotra.loginandpaylib.entity.response.TimeStamp;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Account endpoints of the login server. Bodies are signed JSON (see BaseRequest).
 */
public interface LoginApi {
    @GET("/api/v4/getutctime")
    Observable<TimeStamp> getTimeStamp();

    @POST("/api/v4/checktoken")
    Observable<BaseResponse> checkToken(@Body CommonRequest body);

    @POST("/api/v4/memprofile")
    Observable<LoginResp> memprofile(@Body CommonRequest body);

    @POST("/api/v4/virtualactregister")
    Observable<LoginResp> virtualactregister(@Body CommonRequest body);

    @POST("/api/v4/membasicinfo")
    Observable<PersonalInfo> personalInfo(@Body CommonRequest body);

    /**
     * WeChat sign-in: type "wx" with the auth code WeChat gave.
     */
    @POST("/api/v4/thirdlogin")
    Observable<LoginResp> wechatLogin(@Body CommonRequest body);

    /**
     * QQ sign-in: type "qq" with the open id, nickname and avatar QQ gave.
     */
    @POST("/api/v4/thirdlogin")
    Observable<LoginResp> qqLogin(@Body CommonRequest body);

    @POST("/api/v4/bindopenid")
    Observable<LoginResp> bindOpenId(@Body CommonRequest body);

    @POST("/api/v4/sendsmscode")
    Observable<BaseResponse> sendSmsCode(@Body CommonRequest body);

    @POST("/api/v4/mobilelogin")
    Observable<LoginResp> phoneLogin(@Body CommonRequest body);
}
