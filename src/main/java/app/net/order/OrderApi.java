package app.net.order;

import OooO0oO.OooO00o.OooO0o_2;

import OooOO0o.o000000;

import OooOOOO.o0000Ooo.OooO0OO;
import OooOOOO.o0000Ooo.OooOO0_2;
import OooOOOO.o0000Ooo.OooO_2;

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
     * Methods marked OooO_2 send each value under the name given in OooO0OO. The others, like this
     * one, send a single request bean.
     */
    @OooOOOO.o0000Ooo.Oooo0("/api/v4/payapporder")
    OooO0o_2<AppOrderResp> payAppOrder(@OooOOOO.o0000Ooo.OooO00o PayRequestBean bean);


    @OooO_2
    @OooOOOO.o0000Ooo.Oooo0("/api/v4/payorderstate")
    OooO0o_2<BaseResp> queryPayState(@OooO0OO("account") String account, @OooO0OO("orderno") String orderno);


    @OooO_2
    @OooOOOO.o0000Ooo.Oooo0("api/v4/orderdetails")
    OooO0o_2<BaseResp> getOrderDetails(@OooO0OO("account") String account, @OooO0OO("orderno") String orderno);

    /**
     * From this call on, the order calls also require usertoken along with account. The pay-state
     * and details calls above take only account and orderno.
     */
    @OooO_2
    @OooOOOO.o0000Ooo.Oooo0("/api/v4/idphoto/order-cancel")
    OooO0o_2<BaseResp> cancelOrder(@OooO0OO("account") String account,
                                                   @OooO0OO("usertoken") String usertoken,
                                                   @OooO0OO("orderno") String orderno);

    @OooOOOO.o0000Ooo.Oooo0("/api/v4/memprofile")
    OooO0o_2<MemprofileResp> getMemProfile(@OooOOOO.o0000Ooo.OooO00o SignoutRequestBean bean);

    @OooOOOO.o0000Ooo.Oooo0("/api/v4/idphoto/payvirtualorder")
    OooO0o_2<AppOrderResp> payVirtualOrder(@OooOOOO.o0000Ooo.OooO00o VirtualOrderRequestBean bean);

    @OooO_2
    @OooOOOO.o0000Ooo.Oooo0("/api/v4/idphoto/order-data")
    OooO0o_2<OrderInfoSingle> getOrderData(@OooO0OO("account") String account,
                                                           @OooO0OO("usertoken") String usertoken,
                                                           @OooO0OO("orderno") String orderno);

    /**
     * Takes two order numbers, orderno and retry_orderno, and the signature requires both.
     */
    @OooO_2
    @OooOOOO.o0000Ooo.Oooo0("/api/v4/idphoto/order-photo/retry-order")
    OooO0o_2<BaseResp> retryOrderPhoto(@OooO0OO("account") String account,
                                                       @OooO0OO("usertoken") String usertoken,
                                                       @OooO0OO("orderno") String orderno,
                                                       @OooO0OO("retry_orderno") String retry_orderno);

    @OooOOOO.o0000Ooo.Oooo0("/api/v4/getpackageprice")
    OooO0o_2<PackagePriceBean> getPackagePrice(@OooOOOO.o0000Ooo.OooO00o PackagePriceRequest bean);

    /**
     * The whole o000000 object goes as the single request argument.
     */
    @OooOOOO.o0000Ooo.Oooo0("/api/v4/idphoto/order-photo/multi-upload")
    OooO0o_2<BaseResp> uploadPhotos(@OooOOOO.o0000Ooo.OooO00o o000000 bean);

    /**
     * The price is sent as a float, while the product and package ids are ints.
     */
    @OooO_2
    @OooOOOO.o0000Ooo.Oooo0("/api/v4/payorderparm")
    OooO0o_2<OrderParamResp> getPayOrderParam(@OooO0OO("productid") int productId,
                                                              @OooO0OO("orderprice") float orderprice,
                                                              @OooO0OO("packageid") int packageid);
    /**
     * Takes no arguments. TimeStampTransformer calls it whenever the local clock is not yet marked
     * as synced.
     */
    @OooOO0_2("/api/v4/getutctime ")
    OooO0o_2<TimeStamp> getTimeStamp();
}
