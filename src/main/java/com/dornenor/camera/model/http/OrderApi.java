/*
 * Declares the Retrofit endpoints for idphoto orders: print and online order lists, composed
 * print-photo data, order detail by order number, and delivery confirmation. Each method is a
 * form-encoded POST that sends the account name and user token as the "account" and "usertoken"
 * fields and returns an RxJava Flowable. OrderRepository fills in the credentials and fixed query
 * values, so its callers pass only the order-specific arguments.
 */
package com.dornenor.camera.model.http;

import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.PrintOrderItem;
import com.dornenor.camera.model.http.bean.PrintPhotoData;
import com.dornenor.camera.model.order.OrderInfo;

import io.reactivex.Flowable;

public interface OrderApi {
    /**
     * Overload with no "page" field; only "pagesize" is sent, so the server's default decides
     * which page comes back.
     */
    @FormUrlEncoded
    @POST(value = "/api/v4/idphoto/orders/print")
    Flowable<OrderInfo> getPrint_PhotoOrder(@Field(value = "account") String username,
            @Field(value = "usertoken") String userToken, @Field(value = "querytype") String queryType,
            @Field(value = "ifname") String ifName, @Field(value = "pagesize") int pageSize);

    /**
     * Same path as the overload above, with an explicit "page" field for paged loading.
     */
    @FormUrlEncoded
    @POST(value = "/api/v4/idphoto/orders/print")
    Flowable<OrderInfo> getPrint_PhotoOrder(@Field(value = "account") String username,
            @Field(value = "usertoken") String userToken, @Field(value = "querytype") String queryType,
            @Field(value = "ifname") String ifName, @Field(value = "page") int page,
            @Field(value = "pagesize") int pageSize);

    /**
     * Online-order counterpart of the print list, with the same fields and the same pair of
     * overloads on a different path.
     */
    @FormUrlEncoded
    @POST(value = "/api/v4/idphoto/orders/online")
    Flowable<OrderInfo> getE_PhotoOrder(@Field(value = "account") String username,
            @Field(value = "usertoken") String userToken, @Field(value = "querytype") String queryType,
            @Field(value = "ifname") String ifName, @Field(value = "pagesize") int pageSize);

    @FormUrlEncoded
    @POST(value = "/api/v4/idphoto/orders/online")
    Flowable<OrderInfo> getE_PhotoOrder(@Field(value = "account") String username,
            @Field(value = "usertoken") String userToken, @Field(value = "querytype") String queryType,
            @Field(value = "ifname") String ifName, @Field(value = "page") int page,
            @Field(value = "pagesize") int pageSize);

    @FormUrlEncoded
    @POST("/api/v4/idphoto/order/compose-photo")
    Flowable<PrintPhotoData> getPrintPhotoData(@Field(value = "account") String username, @Field(value = "usertoken") String userToken
    , @Field(value = "photo_id") String photoId);

    /**
     * Looks up one order by its order number.
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/order-data")
    Flowable<PrintOrderItem> getOrderDetailFromOrderNo(@Field(value = "account") String username
            , @Field(value = "usertoken") String userToken, @Field(value = "orderno") String orderNo);

    /**
     * Confirms receipt of a delivered order; the reply is the plain BaseResp.
     */
    @FormUrlEncoded
    @POST("/api/v4/idphoto/order-express/confirm")
    Flowable<BaseResp> confirmReceive(@Field(value = "account") String username,
            @Field(value = "usertoken") String userToken,
            @Field(value = "orderno") String orderno);

}
