package com.dornenor.camera.model.http;

import PHoP.SmZig6.AnFDQSk;
import PHoP.SmZig6.nofWDT;
import PHoP.SmZig6.wRUesMy_2;

import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.PrintOrderItem;
import com.dornenor.camera.model.http.bean.PrintPhotoData;
import com.dornenor.camera.model.order.OrderInfo;

import fOtSK.ewBy6n.KyvP_2;

/**
 * Order endpoints. Every call sends the account name and user token under the keys "account" and
 * "usertoken".
 */
public interface OrderApi {
    /**
     * This overload sends no "page" key, only "pagesize". The page overload below uses the same
     * path.
     */
    @wRUesMy_2
    @nofWDT(value = "/api/v4/idphoto/orders/print")
    KyvP_2<OrderInfo> getPrint_PhotoOrder(@AnFDQSk(value = "account") String username,
            @AnFDQSk(value = "usertoken") String userToken, @AnFDQSk(value = "querytype") String queryType,
            @AnFDQSk(value = "ifname") String ifName, @AnFDQSk(value = "pagesize") int pageSize);

    @wRUesMy_2
    @nofWDT(value = "/api/v4/idphoto/orders/print")
    KyvP_2<OrderInfo> getPrint_PhotoOrder(@AnFDQSk(value = "account") String username,
            @AnFDQSk(value = "usertoken") String userToken, @AnFDQSk(value = "querytype") String queryType,
            @AnFDQSk(value = "ifname") String ifName, @AnFDQSk(value = "page") int page,
            @AnFDQSk(value = "pagesize") int pageSize);

    /**
     * Same parameters as the print-order list, but against the online-order path.
     */
    @wRUesMy_2
    @nofWDT(value = "/api/v4/idphoto/orders/online")
    KyvP_2<OrderInfo> getE_PhotoOrder(@AnFDQSk(value = "account") String username,
            @AnFDQSk(value = "usertoken") String userToken, @AnFDQSk(value = "querytype") String queryType,
            @AnFDQSk(value = "ifname") String ifName, @AnFDQSk(value = "pagesize") int pageSize);

    @wRUesMy_2
    @nofWDT(value = "/api/v4/idphoto/orders/online")
    KyvP_2<OrderInfo> getE_PhotoOrder(@AnFDQSk(value = "account") String username,
            @AnFDQSk(value = "usertoken") String userToken, @AnFDQSk(value = "querytype") String queryType,
            @AnFDQSk(value = "ifname") String ifName, @AnFDQSk(value = "page") int page,
            @AnFDQSk(value = "pagesize") int pageSize);

    /**
     * Fetches the compose data for one photo, keyed by "photo_id".
     */
    @wRUesMy_2
    @nofWDT("/api/v4/idphoto/order/compose-photo")
    KyvP_2<PrintPhotoData> getPrintPhotoData(@AnFDQSk(value = "account") String username, @AnFDQSk(value = "usertoken") String userToken
    , @AnFDQSk(value = "photo_id") String photoId);

    @wRUesMy_2
    @nofWDT("/api/v4/idphoto/order-data")
    KyvP_2<PrintOrderItem> getOrderDetailFromOrderNo(@AnFDQSk(value = "account") String username
            , @AnFDQSk(value = "usertoken") String userToken, @AnFDQSk(value = "orderno") String orderNo);

    /**
     * Confirms receipt for the order in "orderno". Only the base result comes back.
     */
    @wRUesMy_2
    @nofWDT("/api/v4/idphoto/order-express/confirm")
    KyvP_2<BaseResp> confirmReceive(@AnFDQSk(value = "account") String username,
            @AnFDQSk(value = "usertoken") String userToken,
            @AnFDQSk(value = "orderno") String orderno);

}
