/*
 * Declares the Retrofit endpoints for order payment and status, order details, cancellation and
 * data, member profile, photo upload and retry, package pricing and server time. Retrofit builds
 * the implementation at run time, as TimeStampTransformer does through RetrofitManager. Each call
 * returns a cold RxJava Flowable, so no request is sent until something subscribes.
 */
package app.net.order;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;

import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.MemprofileResp;
import com.dornenor.camera.model.http.bean.OrderParamResp;
import com.dornenor.camera.model.http.bean.PackagePriceBean;
import com.dornenor.camera.model.http.bean.PackagePriceRequest;
import com.dornenor.camera.model.http.bean.PayRequestBean;
import com.dornenor.camera.model.http.bean.SignoutRequestBean;
import com.dornenor.camera.model.http.bean.TimeStamp;
import com.dornenor.camera.model.http.bean.VirtualOrderRequestBean;
import com.dornenor.camera.model.order.OrderInfoSingle;

/**
 * 订单相关网络请求
 */

public interface OrderApi {

    /**
     * Methods marked FormUrlEncoded send each value under the name given in Field. The others, like this
     * one, send a single request bean.
     */
    @retrofit2.http.POST("/api/v4/payapporder")
    Flowable<AppOrderResp> payAppOrder(@retrofit2.http.Body PayRequestBean bean);


    /**
     * Sends only the account and order number, without the user token that cancellation and order
     * data take. The outcome comes back as a plain BaseResp.
     */
    @FormUrlEncoded
    @retrofit2.http.POST("/api/v4/payorderstate")
    Flowable<BaseResp> queryPayState(@Field("account") String account, @Field("orderno") String orderno);


    @FormUrlEncoded
    @retrofit2.http.POST("api/v4/orderdetails")
    Flowable<BaseResp> getOrderDetails(@Field("account") String account, @Field("orderno") String orderno);

    /**
     * Retrofit leaves a null String argument out of the form instead of sending an empty field, so
     * a missing token reaches the server as an absent field.
     */
    @FormUrlEncoded
    @retrofit2.http.POST("/api/v4/idphoto/order-cancel")
    Flowable<BaseResp> cancelOrder(@Field("account") String account,
                                                   @Field("usertoken") String usertoken,
                                                   @Field("orderno") String orderno);

    @retrofit2.http.POST("/api/v4/memprofile")
    Flowable<MemprofileResp> getMemProfile(@retrofit2.http.Body SignoutRequestBean bean);

    @retrofit2.http.POST("/api/v4/idphoto/payvirtualorder")
    Flowable<AppOrderResp> payVirtualOrder(@retrofit2.http.Body VirtualOrderRequestBean bean);

    /**
     * Unlike the other form calls, it parses the reply into OrderInfoSingle, so the caller gets
     * the order record rather than a BaseResp.
     */
    @FormUrlEncoded
    @retrofit2.http.POST("/api/v4/idphoto/order-data")
    Flowable<OrderInfoSingle> getOrderData(@Field("account") String account,
                                                           @Field("usertoken") String usertoken,
                                                           @Field("orderno") String orderno);

    @FormUrlEncoded
    @retrofit2.http.POST("/api/v4/idphoto/order-photo/retry-order")
    Flowable<BaseResp> retryOrderPhoto(@Field("account") String account,
                                                       @Field("usertoken") String usertoken,
                                                       @Field("orderno") String orderno,
                                                       @Field("retry_orderno") String retry_orderno);

    @retrofit2.http.POST("/api/v4/getpackageprice")
    Flowable<PackagePriceBean> getPackagePrice(@retrofit2.http.Body PackagePriceRequest bean);

    /**
     * The whole MultipartBody object goes as the single request argument.
     */
    @retrofit2.http.POST("/api/v4/idphoto/order-photo/multi-upload")
    Flowable<BaseResp> uploadPhotos(@retrofit2.http.Body MultipartBody bean);

    /**
     * This is the only form call without account or token. Retrofit writes the int and float
     * arguments as their string form, so an orderprice of 9.9f is posted as 9.9 and a packageid of
     * 3 as 3.
     */
    @FormUrlEncoded
    @retrofit2.http.POST("/api/v4/payorderparm")
    Flowable<OrderParamResp> getPayOrderParam(@Field("productid") int productId,
                                                              @Field("orderprice") float orderprice,
                                                              @Field("packageid") int packageid);
    /**
     * This is the only GET and the only call without arguments. TimeStampTransformer requests it
     * first whenever CommonUtil reports the time as not yet synced.
     */
    @GET("/api/v4/getutctime ")
    Flowable<TimeStamp> getTimeStamp();
}
