package com.dornenor.camera.model.http;

import PHoP.SmZig6.AnFDQSk;
import PHoP.SmZig6.ewBy6n;
import PHoP.SmZig6.nofWDT;
import PHoP.SmZig6.o2FSk_2;
import PHoP.SmZig6.wRUesMy_2;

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

import fOtSK.ewBy6n.KyvP_2;

import gXtyX.SmZig6;
import gXtyX.kUiXY;

/**
 * Login, payment and order endpoints. CommonTransformer also builds this interface to fetch
 * getTimeStamp before other calls.
 */
public interface LogAndPayApi {
    @nofWDT("/api/v4/virtualactregister")
    KyvP_2<LoginResp> login(@ewBy6n VirtualRegisterRequestBean body);

    @nofWDT("/api/v4/bindaccelerate")
    KyvP_2<BindAccelerateResp> bindAccelerate(@ewBy6n BindAccelerateRequestBean body);

    @nofWDT("/api/v4/loginaccelerate")
    KyvP_2<LoginResp> loginAccelerate(@ewBy6n LoginAccelerateRequestBean body);

    @nofWDT("/api/v4/idphoto/payvirtualorder")
    KyvP_2<AppOrderResp> payVirtualOrder(@ewBy6n VirtualOrderRequestBean body);

    @nofWDT("/api/v4/payapporder")
    KyvP_2<AppOrderResp> payAppOrder(@ewBy6n PayRequestBean body);

    /**
     * memprofile and signout both take a SignoutRequestBean as body.
     */
    @nofWDT("/api/v4/memprofile")
    KyvP_2<MemprofileResp> memprofile(@ewBy6n SignoutRequestBean body);

    @nofWDT("/api/v4/signout")
    KyvP_2<BaseResp> signout(@ewBy6n SignoutRequestBean body);

    /**
     * Sends account and orderno but no usertoken, unlike cancelOrder and the order-data lookup.
     */
    @nofWDT("/api/v4/payorderstate")
    @wRUesMy_2
    KyvP_2<BaseResp> getOrderState(@AnFDQSk("account") String account,
                                   @AnFDQSk("orderno") String orderno);

    /**
     * Same path and fields as getOrderState, but the response is returned as kUiXY instead of
     * being parsed into BaseResp.
     */
    @nofWDT("/api/v4/payorderstate")
    @wRUesMy_2
    KyvP_2<kUiXY> _getOrderState(@AnFDQSk("account") String account,
                                 @AnFDQSk("orderno") String orderno);


    @nofWDT("/api/v4/payalipayappsignagreement")
    KyvP_2<AlipaySignResp> payalipayappsignagreement(@ewBy6n AlipaySignRequestBean requestBean);

    /**
     * Order parameters are keyed by product id, package id and a float price. No account or token
     * is sent.
     */
    @nofWDT("/api/v4/payorderparm")
    @wRUesMy_2
    KyvP_2<OrderParamResp> getOrderEncryptionParameters(@AnFDQSk("productid") int productid,
                                                        @AnFDQSk("orderprice") float orderprice,
                                                        @AnFDQSk("packageid") int packageid);

    @nofWDT("/api/v4/PaySubscribeParm")
    KyvP_2<PaySubscribeResp> paySubscribeParm(@ewBy6n PaySubscribeRequestBean body);

    @nofWDT("/api/v4/idphoto/order-cancel")
    @wRUesMy_2
    KyvP_2<BaseResp> cancelOrder(@AnFDQSk("account") String account,
                                 @AnFDQSk("usertoken") String usertoken,
                                 @AnFDQSk("orderno") String orderno);

    @nofWDT("/api/v4/memorder")
    @wRUesMy_2
    KyvP_2<OrderListResp> getOrderList(@AnFDQSk("account") String account,
                                       @AnFDQSk("usertoken") String usertoken,
                                       @AnFDQSk("querytype") int querytype);

    @nofWDT("/api/v4/idphoto/order-photo/multi-upload")
    KyvP_2<BaseResp> multiupload(@ewBy6n SmZig6 multipartBody);

    /**
     * Both the existing orderno and the retry_orderno are required for a retry.
     */
    @nofWDT("/api/v4/idphoto/order-photo/retry-order")
    @wRUesMy_2
    KyvP_2<BaseResp> retryorder(@AnFDQSk("account") String account,
                                @AnFDQSk("usertoken") String usertoken,
                                @AnFDQSk("orderno") String orderno,
                                @AnFDQSk("retry_orderno") String retry_orderno);


    /**
     * The order detail lookup needs account, usertoken and the order number together.
     */
    @nofWDT("/api/v4/idphoto/order-data")
    @wRUesMy_2
    KyvP_2<OrderInfoSingle> getOrderDetailDataFromOrderNo(@AnFDQSk("account") String account,
                                                          @AnFDQSk("usertoken") String usertoken,
                                                          @AnFDQSk("orderno") String orderno);

    @nofWDT("/api/v4/getpackageprice")
    KyvP_2<PackagePriceBean> getPackagePrice(@ewBy6n PackagePriceRequest requestBody);

    @o2FSk_2("/api/v4/getutctime ")
    KyvP_2<TimeStamp> getTimeStamp();

    // VIP prices from a static JSON file at an absolute URL
    @o2FSk_2("https://oss.cdn.example/android_cloud_json/camera/camera_1.0.0.json")
    KyvP_2<VipPriceResp> getVipPrice();

    /**
     * The path has no leading slash, unlike the other paths in this interface.
     */
    @nofWDT("api/v4/orderdetails")
    @wRUesMy_2
    KyvP_2<BaseResp> getOrderStateNew(@AnFDQSk("account") String account,
                                      @AnFDQSk("orderno") String orderno);
}
