/*
 * Declares the account, payment and order endpoints as Retrofit calls returning Flowables. Most
 * send a request bean as the body; the form-encoded calls send account, often usertoken, and order
 * numbers as separate fields. getTimeStamp is the request CommonTransformer puts ahead of a
 * wrapped call, and getVipPrice reads a fixed JSON file instead of the base host.
 */
package com.dornenor.camera.model.http;

import retrofit2.http.Field;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;

import com.dornenor.camera.model.http.bean.AlipaySignRequestBean;
import com.dornenor.camera.model.http.bean.AlipaySignResp;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.BindAccelerateRequestBean;
import com.dornenor.camera.model.http.bean.BindAccelerateResp;
import com.dornenor.camera.model.http.bean.LoginAccelerateRequestBean;
import com.dornenor.camera.model.http.bean.LoginResp;
import com.dornenor.camera.model.http.bean.MemprofileResp;
import com.dornenor.camera.model.http.bean.OrderListResp;
import com.dornenor.camera.model.http.bean.OrderParamResp;
import com.dornenor.camera.model.http.bean.PackagePriceBean;
import com.dornenor.camera.model.http.bean.PackagePriceRequest;
import com.dornenor.camera.model.http.bean.PayRequestBean;
import com.dornenor.camera.model.http.bean.PaySubscribeRequestBean;
import com.dornenor.camera.model.http.bean.PaySubscribeResp;
import com.dornenor.camera.model.http.bean.SignoutRequestBean;
import com.dornenor.camera.model.http.bean.TimeStamp;
import com.dornenor.camera.model.http.bean.VipPriceResp;
import com.dornenor.camera.model.http.bean.VirtualOrderRequestBean;
import com.dornenor.camera.model.http.bean.VirtualRegisterRequestBean;
import com.dornenor.camera.model.order.OrderInfoSingle;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface LogAndPayApi {
    /**
     * The login calls each send one bean; login and loginAccelerate both parse into LoginResp.
     */
    @POST("/api/v4/virtualactregister")
    Flowable<LoginResp> login(@Body VirtualRegisterRequestBean body);

    @POST("/api/v4/bindaccelerate")
    Flowable<BindAccelerateResp> bindAccelerate(@Body BindAccelerateRequestBean body);

    @POST("/api/v4/loginaccelerate")
    Flowable<LoginResp> loginAccelerate(@Body LoginAccelerateRequestBean body);

    /**
     * Both pay calls parse into AppOrderResp from different request beans and paths.
     */
    @POST("/api/v4/idphoto/payvirtualorder")
    Flowable<AppOrderResp> payVirtualOrder(@Body VirtualOrderRequestBean body);

    @POST("/api/v4/payapporder")
    Flowable<AppOrderResp> payAppOrder(@Body PayRequestBean body);

    /**
     * memprofile and signout send the same SignoutRequestBean type.
     */
    @POST("/api/v4/memprofile")
    Flowable<MemprofileResp> memprofile(@Body SignoutRequestBean body);

    @POST("/api/v4/signout")
    Flowable<BaseResp> signout(@Body SignoutRequestBean body);

    /**
     * Form fields account and orderno; the reply is parsed into BaseResp.
     */
    @POST("/api/v4/payorderstate")
    @FormUrlEncoded
    Flowable<BaseResp> getOrderState(@Field("account") String account,
                                   @Field("orderno") String orderno);

    /**
     * Same path and fields as getOrderState, but the response is returned as ResponseBody instead of
     * being parsed into BaseResp.
     */
    @POST("/api/v4/payorderstate")
    @FormUrlEncoded
    Flowable<ResponseBody> _getOrderState(@Field("account") String account,
                                 @Field("orderno") String orderno);


    /**
     * Sends an AlipaySignRequestBean to the agreement-signing path.
     */
    @POST("/api/v4/payalipayappsignagreement")
    Flowable<AlipaySignResp> payalipayappsignagreement(@Body AlipaySignRequestBean requestBean);

    /**
     * Takes no account or token; the float price is written as text into the orderprice field.
     */
    @POST("/api/v4/payorderparm")
    @FormUrlEncoded
    Flowable<OrderParamResp> getOrderEncryptionParameters(@Field("productid") int productid,
                                                        @Field("orderprice") float orderprice,
                                                        @Field("packageid") int packageid);

    /**
     * Subscription parameters travel in a bean, unlike the form-encoded payorderparm call.
     */
    @POST("/api/v4/PaySubscribeParm")
    Flowable<PaySubscribeResp> paySubscribeParm(@Body PaySubscribeRequestBean body);

    /**
     * Cancelling needs account, usertoken and orderno together.
     */
    @POST("/api/v4/idphoto/order-cancel")
    @FormUrlEncoded
    Flowable<BaseResp> cancelOrder(@Field("account") String account,
                                 @Field("usertoken") String usertoken,
                                 @Field("orderno") String orderno);

    /**
     * querytype is passed through unchecked.
     */
    @POST("/api/v4/memorder")
    @FormUrlEncoded
    Flowable<OrderListResp> getOrderList(@Field("account") String account,
                                       @Field("usertoken") String usertoken,
                                       @Field("querytype") int querytype);

    @POST("/api/v4/idphoto/order-photo/multi-upload")
    Flowable<BaseResp> multiupload(@Body MultipartBody multipartBody);

    /**
     * Sends both the original orderno and retry_orderno.
     */
    @POST("/api/v4/idphoto/order-photo/retry-order")
    @FormUrlEncoded
    Flowable<BaseResp> retryorder(@Field("account") String account,
                                @Field("usertoken") String usertoken,
                                @Field("orderno") String orderno,
                                @Field("retry_orderno") String retry_orderno);


    /**
     * Parses straight into OrderInfoSingle from the order model rather than a response bean.
     */
    @POST("/api/v4/idphoto/order-data")
    @FormUrlEncoded
    Flowable<OrderInfoSingle> getOrderDetailDataFromOrderNo(@Field("account") String account,
                                                          @Field("usertoken") String usertoken,
                                                          @Field("orderno") String orderno);

    /**
     * Sends a PackagePriceRequest bean and parses PackagePriceBean.
     */
    @POST("/api/v4/getpackageprice")
    Flowable<PackagePriceBean> getPackagePrice(@Body PackagePriceRequest requestBody);

    /**
     * Called by CommonTransformer; only a success response gets its utctime saved.
     */
    @GET("/api/v4/getutctime ")
    Flowable<TimeStamp> getTimeStamp();

    // VIP prices from a static JSON file at an absolute URL
    @GET("https://oss.cdn.example/android_cloud_json/camera/camera_1.0.0.json")
    Flowable<VipPriceResp> getVipPrice();

    /**
     * Unlike the other paths it has no leading slash, so Retrofit resolves it against the base
     * URL's path instead of the host root; the fields match getOrderState.
     */
    @POST("api/v4/orderdetails")
    @FormUrlEncoded
    Flowable<BaseResp> getOrderStateNew(@Field("account") String account,
                                      @Field("orderno") String orderno);
}
