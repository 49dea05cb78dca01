/*
 * Builds signed request beans and wraps the LogAndPayApi Retrofit interface for sign-out, member
 * profile, fast login, agreement signing, prices and every order and payment flow. Paid flows
 * share one chain: getOrderEncryptionParameters returns a paypack, generatePayRequestBean wraps
 * it, and payAppOrder creates the order. The result is then returned as it is, linked to an
 * earlier order through retryorder, or followed by a multipart photo upload. Account and token
 * come from LoginManager. Photos, size and print items come from EditStateManager and
 * PrintSession, and CameraApplicationBase's initialized flag picks the print-cart path or the edit
 * path. generateUploadPhotoData and getDatasign read the same state, so the signature matches the
 * body.
 */
package com.dornenor.camera.model.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.solnero.common.http.RetrofitManager;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.model.http.bean.AlipaySignRequestBean;
import com.dornenor.camera.model.http.bean.AlipaySignResp;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.AppendForOrder;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.model.http.bean.LoginAccelerateRequestBean;
import com.dornenor.camera.model.http.bean.LoginResp;
import com.dornenor.camera.model.http.bean.MemprofileResp;
import com.dornenor.camera.model.http.bean.OrderParamResp;
import com.dornenor.camera.model.http.bean.PackagePriceBean;
import com.dornenor.camera.model.http.bean.PackagePriceRequest;
import com.dornenor.camera.model.http.bean.PayRequestBean;
import com.dornenor.camera.model.http.bean.PaySubscribeRequestBean;
import com.dornenor.camera.model.http.bean.PaySubscribeResp;
import com.dornenor.camera.model.http.bean.SignoutRequestBean;
import com.dornenor.camera.model.http.bean.VipPriceResp;
import com.dornenor.camera.model.http.bean.VirtualOrderRequestBean;
import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.model.http.utils.MD5Utils;
import com.dornenor.camera.model.http.utils.TimeStampUtil;
import com.dornenor.camera.model.idsize.IDSizeType;
import com.dornenor.camera.model.order.OrderInfo;
import com.dornenor.camera.model.order.OrderInfoSingle;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.order.OrderHolder;
import com.dornenor.camera.ui.print.PrintSession;
import com.dornenor.camera.ui.utils.LoginManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import org.reactivestreams.Publisher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * retrofitManager and gson are inherited from BaseRepository. The repository keeps no per-request
 * state of its own beyond the api proxy.
 */
public class LoginAndPayRepository extends BaseRepository {
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static LoginAndPayRepository instance;
    /**
     * Built once in the constructor. Every call here goes through it except cancelOrder, which
     * also creates an OrderApi.
     */
    private LogAndPayApi api;

    /**
     * Synchronized so that two threads reaching the first call together cannot each create a
     * repository and its Retrofit proxy.
     */
    public static synchronized LoginAndPayRepository getInstance() {
        if (null == instance) {
            instance = new LoginAndPayRepository();
        }
        return instance;
    }

    /**
     * Exposes the inherited manager so callers can create other API interfaces with the same
     * configuration.
     */
    public RetrofitManager getRetrofitManager() {
        return retrofitManager;
    }

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private LoginAndPayRepository() {
        api = retrofitManager.create(LogAndPayApi.class);
    }

    /**
     * Passes the application context to DeviceIdUtil, whose getAndroidId later fills the deviceid
     * field of the upload form and of its signature.
     */
    public void init(Context applicationContext) {
        DeviceIdUtil.getInstance().init(applicationContext);
    }

    /**
     * buildDataSign is called after every setter, the order kept by each signed builder here, so
     * the sign is computed from the final field values.
     */
    public Flowable<BaseResp> signout(String account, String userToken) {
        SignoutRequestBean request = new SignoutRequestBean();
        request.setAccount(account);
        request.setUsertoken(userToken);
        request.buildDataSign();

        return api.signout(request).compose(new CommonTransformer<>());

    }

    /**
     * Reuses SignoutRequestBean because the profile call needs the same two fields, account and
     * usertoken.
     */
    public Flowable<MemprofileResp> getMemberProfile(String account, String userToken) {
        SignoutRequestBean request = new SignoutRequestBean();
        request.setAccount(account);
        request.setUsertoken(userToken);
        request.buildDataSign();

        return api.memprofile(request).compose(new CommonTransformer<>());

    }

    /**
     * Exchanges a login access token for a LoginResp. showvip is always sent as 1.
     */
    public Flowable<LoginResp> loginAccelerate(String accessToken) {
        LoginAccelerateRequestBean requestBean = new LoginAccelerateRequestBean();
        requestBean.setAccesstoken(accessToken);
        requestBean.setShowvip(1);
        requestBean.buildDataSign();
        return api.loginAccelerate(requestBean).compose(new CommonTransformer<>());
    }

    /**
     * priceLimit becomes the agreement's renew_price, with period_value fixed at 12 and
     * is_trial_period at 0. If reading the logged-in username throws, the stack trace is printed,
     * the account stays unset, and the request is still signed and sent.
     */
    public Flowable<AlipaySignResp> payalipayappsignagreement(int priceLimit) {
        AlipaySignRequestBean requestBean = new AlipaySignRequestBean();
        try {

            requestBean.setAccount(LoginManager.INSTANCE.getUserInfo().getUsername());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlipaySignRequestBean.Agreementinfo agreementinfo = new AlipaySignRequestBean.Agreementinfo();
        agreementinfo.setPeriod_value(12);
        agreementinfo.setRenew_price(priceLimit);
        agreementinfo.setIs_trial_period(0);
        requestBean.setAgreementinfo(agreementinfo);

        // The three sensors-payload values are fixed strings and do not depend on the device.
        requestBean.setSensorspayload(new AlipaySignRequestBean.Sensorspayload("com.example.idphoto", "Android", "Android"));
        requestBean.buildDataSign();


        return api.payalipayappsignagreement(requestBean).compose(new CommonTransformer<>());

    }

    /**
     * Fixed product id, software name, version "V1.0.0" and language "zh-cn". No caller input
     * reaches this request.
     */
    public Flowable<PaySubscribeResp> paySubscribeParm() {

        PaySubscribeRequestBean requestBean = new PaySubscribeRequestBean();
        requestBean.setProductid(420);
        requestBean.setSoftname("证件照全能管家");
        requestBean.setSoftversion("V1.0.0");
        requestBean.setLanguage("zh-cn");


        return api.paySubscribeParm(requestBean).compose(new CommonTransformer<>());
    }

    /**
     * Package id 9999 and price mode 1 are fixed. buildDataSign runs after both are set.
     */
    public Flowable<PackagePriceBean> getPackagePrice() {

        PackagePriceRequest requestBean = new PackagePriceRequest();
        requestBean.setPackageid(9999);
        requestBean.setPricemode(1);
        requestBean.buildDataSign();


        return api.getPackagePrice(requestBean).compose(new CommonTransformer<>());
    }


    /**
     * Returns the raw API stream with no transformer applied. Product id 420 is fixed, and the
     * price and price id come from the caller.
     */
    public Flowable<OrderParamResp> getOrderParam(float orderPrice, int priceid) {
        return api.getOrderEncryptionParameters(420, orderPrice, priceid);
    }


    /**
     * Two chained requests: fetch the paypack for the price, then create the order with it. An
     * unsuccessful parameter response ends the stream with the error "get order failed" and
     * payAppOrder is never called.
     */
    public Flowable<AppOrderResp> pay(AppendForOrder appendForOrder, String payMethod, float orderPrice) {

        Flowable<AppOrderResp> appOrderResp = api.getOrderEncryptionParameters(420, orderPrice, 9999).flatMap(orderParamResp -> {
            if (orderParamResp.isSuccess()) {

                // Passing appendForOrder puts it into memprofile as JSON. orderno is null, so the
                // request creates a new order.
                PayRequestBean payRequestBean = generatePayRequestBean(appendForOrder, payMethod, orderParamResp.getPaypack(), null);
                return api.payAppOrder(payRequestBean);
            } else {

                return Flowable.error(new Throwable("get order failed"));
            }
        });
        // Turns an order response whose isSuccess is false into the error "upload image failed".
        Flowable<AppOrderResp> checkedOrderResp = appOrderResp.flatMap(orderResp -> {
            if (orderResp.isSuccess()) {

                return appOrderResp;
            } else {
                return Flowable.error(new Throwable("upload image failed"));
            }

        });

        return checkedOrderResp;
    }


    /**
     * Same two steps as pay, but without memprofile and with the caller's existing order number in
     * orderno.
     */
    public Flowable<AppOrderResp> payWithOrderNO(String orderNOU, String payMethod, float orderPrice) {

        return api.getOrderEncryptionParameters(420, orderPrice, 9999).flatMap(orderParamResp -> {
            if (orderParamResp.isSuccess()) {

                PayRequestBean payRequestBean = generatePayRequestBean(null, payMethod, orderParamResp.getPaypack(), orderNOU);
                return api.payAppOrder(payRequestBean);
            } else {

                return Flowable.error(new Throwable("get order failed"));
            }
        });
    }


    private PayRequestBean generatePayRequestBean(AppendForOrder appendForOrder, String payMethod, String packageInfo, String orderNOU) {
        PayRequestBean request = new PayRequestBean();
        request.setDeviceos("android" + Build.VERSION.RELEASE);
        request.setDevicetype("app");
        request.setSoftname("证件照全能管家");
        request.setSoftversion("v" + "1.7.6.0");
        request.setAccount(LoginManager.INSTANCE.getUserInfo().getUsername());
        request.setOrderpackinfo(packageInfo);
        request.setPaymethod(payMethod);
        request.setSellerversion(1);
        request.setOrderno(orderNOU);
        if (appendForOrder != null) {
            request.setMemprofile(gson.toJson(appendForOrder));
        }
        request.buildDataSign();
        return request;
    }


    /**
     * Account is read from LoginManager when the method is called, not when the stream is
     * subscribed.
     */
    public Flowable<BaseResp> getOrderState(String orderno) {

        return api.getOrderState(LoginManager.INSTANCE.getUserInfo().getUsername(), orderno);
    }

    /**
     * Same inputs as getOrderState but sent to a separate endpoint.
     */
    public Flowable<BaseResp> getOrderStateNew(String orderno) {

        return api.getOrderStateNew(LoginManager.INSTANCE.getUserInfo().getUsername(), orderno);
    }


    //免费vip
    public Flowable<BaseResp> payWithZeroVip(String originalOrderNO) {

        // Creates a zero-price virtual order without memprofile. On success it stores the order in
        // EditStateManager, then calls retryorder with the new order number and originalOrderNO.
        // Any unsuccessful virtual order ends the stream with an error before retryorder runs.
        VirtualOrderRequestBean virtualOrderRequestBean = genVirtualOrderBean(null);
        return api.payVirtualOrder(virtualOrderRequestBean).flatMap(new Function<AppOrderResp, Publisher<BaseResp>>() {
            @Override
            public Publisher<BaseResp> apply(AppOrderResp appOrderResp) throws Exception {
                if (appOrderResp.isSuccess()) {
                    EditStateManager.getInstance().setAppOrder(appOrderResp);
                    return api.retryorder(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(), appOrderResp.getOrderno(), originalOrderNO);
                } else {
                    return Flowable.error(new Throwable("retryorder failed"));
                }

            }
        });
    }

    //免费vip 存照or打印
    public Flowable<BaseResp> payWithZeroVip2() {
        // Free order followed by a photo upload. memprofile is built from the current edit state:
        // size, width, height, mask URL and a trailing -1. The stream's value is the BaseResp of
        // multiupload, not the order.
        EditStateManager editStateManager = EditStateManager.getInstance();

        AppendForOrder appendForOrder = AppendForOrder.getInstance(editStateManager.getIdSize(), editStateManager.getWidth(), editStateManager.getHeight(), editStateManager.getMaskUrl(), -1);
        VirtualOrderRequestBean virtualOrderRequestBean = genVirtualOrderBean(appendForOrder);
        Flowable<AppOrderResp> appOrderRespSingle = api.payVirtualOrder(virtualOrderRequestBean);


        return appOrderRespSingle.flatMap(new Function<AppOrderResp, Publisher<BaseResp>>() {
            @Override
            public Publisher<BaseResp> apply(AppOrderResp appOrderResp) throws Exception {
                if (appOrderResp.isSuccess()) {

                    // The same initialized flag decides, in generateUploadPhotoData, whether print
                    // items or edited photos are uploaded. The order is stored where that branch's
                    // later screens read it. The upload itself takes the order number straight
                    // from appOrderResp.
                    if (CameraApplicationBase.getInstance().getInitialized()) {
                        PrintSession.getInstance().setOrderResp(appOrderResp);
                    } else {
                        EditStateManager.getInstance().setAppOrder(appOrderResp);
                    }

                    MultipartBody uploadData = generateUploadPhotoData(appOrderResp);
                    return api.multiupload(uploadData);

                } else {
                    return Flowable.error(new Throwable("retryorder failed"));
                }

            }
        });
    }


    /**
     * Paid version of payWithZeroVip2. It gets the paypack, creates the order with memprofile,
     * stores it, and uploads the photos. Failure at the first step gives "get order failed" and at
     * the second gives "upload image failed".
     */
    public Flowable<BaseResp> payNew(AppendForOrder appendForOrder, String payMethod, float orderPrice) {


        Flowable<AppOrderResp> appResp = api.getOrderEncryptionParameters(420, orderPrice, 9999).flatMap(new Function<OrderParamResp, Publisher<AppOrderResp>>() {
            @Override
            public Publisher<AppOrderResp> apply(OrderParamResp orderParamResp) throws Exception {
                if (orderParamResp.isSuccess()) {

                    PayRequestBean payRequestBean = generatePayRequestBean(appendForOrder, payMethod, orderParamResp.getPaypack(), null);
                    return api.payAppOrder(payRequestBean);
                } else {

                    return Flowable.error(new Throwable("get order failed"));
                }
            }
        });
        // The upload only starts after a successful order, because the form and its datasign both
        // need appOrderResp's order number.
        return appResp.flatMap(new Function<AppOrderResp, Publisher<BaseResp>>() {
            @Override
            public Publisher<BaseResp> apply(AppOrderResp appOrderResp) throws Exception {
                if (appOrderResp.isSuccess()) {

                    if (CameraApplicationBase.getInstance().getInitialized()) {
                        PrintSession.getInstance().setOrderResp(appOrderResp);
                    } else {
                        EditStateManager.getInstance().setAppOrder(appOrderResp);
                    }

                    MultipartBody uploadData = generateUploadPhotoData(appOrderResp);
                    return api.multiupload(uploadData);

                } else {
                    return Flowable.error(new Throwable("upload image failed"));
                }

            }
        });


    }

    /**
     * Cancels the order, then reloads the e-photo order list (arguments "0", "2", 99), filters it
     * and stores it in OrderHolder, then loads the print order list. The stream emits only the
     * print list, so the e-photo list is only available through OrderHolder.
     */
    public Flowable<OrderInfo> cancelOrder(String orderNO) {
        // A new OrderApi proxy is created on each call from the shared retrofitManager.
        OrderApi orderApi = retrofitManager.create(OrderApi.class);
        Flowable<BaseResp> baseResp = api.cancelOrder(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(), orderNO);
        return baseResp.flatMap(new Function<BaseResp, Publisher<OrderInfo>>() {
            @Override
            public Publisher<OrderInfo> apply(BaseResp baseResp) throws Exception {
                if (baseResp.isSuccess()) {
                    return orderApi.getE_PhotoOrder(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(), "0", "2", 99);
                }
                return Flowable.error(new Throwable("cancelOrder failed"));
            }
        }).flatMap(orderInfo -> {
            if (orderInfo.isSuccess()) {
                List<OrderInfo.OrderlistBean> orderList = orderInfo.getOrderlist();
                if (null != orderList) {
                    List<OrderInfo.OrderlistBean> deletList = new ArrayList<>();
                    if (!orderList.isEmpty()) {
                        for (int i = 0; i < orderList.size(); i++) {
                            String photoSpec = orderList.get(i).getPhoto_spec();
                            // Drops entries whose photo_spec is "0" and whose first photo has an
                            // empty name. For example, spec "0" with name "" is removed, while
                            // spec "0" with a non-empty name, or spec "3", is kept.
                            if (TextUtils.equals(photoSpec, "0") && TextUtils.isEmpty(orderList.get(i).getPhotos().get(0).getPhoto_name())) {
                                deletList.add(orderList.get(i));
                            }
                        }
                    }
                    // Matches are collected first and removed after the loop, so no indexes shift
                    // while the list is walked. An empty deletList leaves the list unchanged.
                    orderList.removeAll(deletList);
                }
                // Writes back the filtered list, or null if the response had none, before it is
                // handed to OrderHolder.
                orderInfo.setOrderlist(orderList);
                OrderHolder.getInstance().setEPhotoInfo(orderInfo);
                return orderApi.getPrint_PhotoOrder(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(), "0", "2", 99);

            } else {
                return Flowable.error(new Throwable("get order failed"));
            }
        });
    }


    /**
     * Uses BaseRepository.process() rather than CommonTransformer, unlike the other signed
     * requests.
     */
    public Flowable<VipPriceResp> getPrice() {
        return api.getVipPrice().compose(BaseRepository.process());
    }

    /**
     * Unlike the other paid flows, the package id comes from the caller instead of the fixed 9999.
     * The server's own message becomes the error text when the parameters cannot be fetched.
     */
    public Flowable<AppOrderResp> vipPayOrder(String pay_type, int packageId, float price) {
        return api.getOrderEncryptionParameters(420, price, packageId).flatMap(new Function<OrderParamResp, Publisher<AppOrderResp>>() {
            @Override
            public Publisher<AppOrderResp> apply(OrderParamResp orderParamResp) throws Exception {
                if (orderParamResp.isSuccess()) {

                    PayRequestBean payRequestBean = generatePayRequestBean(null, pay_type, orderParamResp.getPaypack(), null);
                    return api.payAppOrder(payRequestBean);
                } else {

                    return Flowable.error(new Throwable(orderParamResp.getMessage()));
                }
            }
        });
    }

    /**
     * Pays for a new order, stores the payment response in OrderHolder, then calls retryorder with
     * the new order number and originalOrderNO. The stream emits retryorder's BaseResp.
     */
    public Flowable<BaseResp> reorderpay(String originalOrderNO, String payMethod, float orderprice) {
        return api.getOrderEncryptionParameters(420, orderprice, 9999).flatMap(orderParamResp -> {
            if (orderParamResp.isSuccess()) {

                PayRequestBean payRequestBean = generatePayRequestBean(null, payMethod, orderParamResp.getPaypack(), null);
                return api.payAppOrder(payRequestBean);
            } else {
                return Flowable.error(new Throwable("get order failed"));
            }
        }).flatMap(appOrderResp -> {

            if (appOrderResp.isSuccess()) {
                OrderHolder.getInstance().setPayResp(appOrderResp);
                return api.retryorder(LoginManager.INSTANCE.getUserInfo().getUsername(), LoginManager.INSTANCE.getUserInfo().getUsertoken(), appOrderResp.getOrderno(), originalOrderNO);

            } else {
                return Flowable.error(new Throwable("retryorder failed"));
            }


        });
    }

    /**
     * Plain pass-through. The caller supplies account and token instead of LoginManager.
     */
    public Flowable<OrderInfoSingle> getOrderDetailDataFromOrderNo(String account, String usertoken, String orderno) {
        return api.getOrderDetailDataFromOrderNo(account, usertoken, orderno);

    }

    /**
     * Builds the multipart form sent by multiupload. Text fields come first, then one photos[i]
     * group per image.
     */
    private MultipartBody generateUploadPhotoData(AppOrderResp appOrderResp) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("deviceid", DeviceIdUtil.getInstance().getAndroidId());
        // The timestamp is read once and used both for the form field and for getDatasign. Two
        // separate reads could differ and the signature would then cover a different value than
        // the one sent.
        String timestamp = TimeStampUtil.getServiceTime() + "";
        builder.addFormDataPart("timestamp", timestamp);
        // This fixed value must match the one in getDatasign exactly, because it is part of the
        // signed text.
        builder.addFormDataPart("productinfo", "23DB3BC6507BCCA6782BDACD730B515E03987A40674F6620D84D819B79F602E766D1AFFAC34EDB52");
        builder.addFormDataPart("datasign", getDatasign(appOrderResp.getOrderno(), timestamp));
        builder.addFormDataPart("account", LoginManager.INSTANCE.getUserInfo().getUsername());
        builder.addFormDataPart("usertoken", LoginManager.INSTANCE.getUserInfo().getUsertoken());
        builder.addFormDataPart("orderno", appOrderResp.getOrderno());

        // photo_clothes is "1" while EditStateManager reports dressing, otherwise "0".
        if (EditStateManager.getInstance().isDressing()) {
            builder.addFormDataPart("photo_clothes", "1");
        } else {
            builder.addFormDataPart("photo_clothes", "0");
        }
        // Print branch: order_type 3, address_id from the selected position, and one group per
        // cart item. A dressed item (isZZFW) takes its path from getDressingImages, otherwise from
        // getImages, keyed by the item's current background colour.
        if (CameraApplicationBase.getInstance().getInitialized()) {
            builder.addFormDataPart("order_type", 3 + "");
            builder.addFormDataPart("address_id", PrintSession.getInstance().getSelectedPosition() + "");
            for (int i = 0; i < PrintSession.getInstance().getPrintItems().size(); i++) {
                CartPrintItem cartPrintItem = PrintSession.getInstance().getPrintItems().get(i);
                LinkedHashMap<String, String> map = cartPrintItem.isZZFW() ? cartPrintItem.getDressingImages() : cartPrintItem.getImages();
                String key = cartPrintItem.getCurrentBgColor();
                String path = map.get(key);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // The decoded bitmap is used only for this log line. The part sent is the file
                // itself.
                Log.e("yl", bitmap.getWidth() + "/" + bitmap.getHeight());
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                // %1$d inserts the item index, so i = 2 gives the field name
                // "photos[2][photo_image]". All fields of one item share that index.
                builder.addFormDataPart(String.format("photos[%1$d][photo_image]", i), file.getName(), body);
                // When the size title is the custom-size title, the group gets photo_spec "0",
                // photo_width from getFlag, photo_height from getResultCode, and that title as
                // photo_name. Otherwise it gets only the size index as photo_spec.
                if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), "0");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_width]", i), EditStateManager.getInstance().getFlag() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_height]", i), EditStateManager.getInstance().getResultCode() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), EditStateManager.getInstance().getIdSize().getIndex());
                }
                builder.addFormDataPart(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(key));
                builder.addFormDataPart(String.format("photos[%1$d][photo_print]", i), cartPrintItem.getPrintCount() + "");
                builder.addFormDataPart(String.format("photos[%1$d][source_mode]", i), EditStateManager.getInstance().getFileFromWhere().getType());

            }
        } else {

            // Edit branch: order_type is 1 while syncing and 2 otherwise.
            if (EditStateManager.getInstance().isSyncing()) {
                builder.addFormDataPart("order_type", 1 + "");
            } else {
                builder.addFormDataPart("order_type", 2 + "");
            }
            LinkedHashMap<String, String> fileMap = new LinkedHashMap<>();

            // File choice. If locked, the crop paths are used: only the entry key's path when
            // syncing, otherwise the whole map, falling back to all primary paths if reading the
            // crop paths throws. If unlocked, the entry key's primary path is used when syncing,
            // otherwise all primary paths. For example, syncing with entry key "blue" gives a
            // single group photos[0].
            if (EditStateManager.getInstance().isLocked()) {
                try {
                    if (EditStateManager.getInstance().isSyncing()) {
                        fileMap.put(EditStateManager.getInstance().getEntryKey(), EditStateManager.getInstance().getCropPaths().get(EditStateManager.getInstance().getEntryKey()));
                    } else {
                        fileMap = EditStateManager.getInstance().getCropPaths();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    fileMap = EditStateManager.getInstance().getPrimaryPaths();
                }
            } else if (EditStateManager.getInstance().isSyncing()) {
                fileMap.put(EditStateManager.getInstance().getEntryKey(), EditStateManager.getInstance().getPrimaryPaths().get(EditStateManager.getInstance().getEntryKey()));
            } else {
                fileMap = EditStateManager.getInstance().getPrimaryPaths();
            }

            // Map keys are background colours passed to IDSizeType.getColorParam. LinkedHashMap
            // order fixes which colour gets each index, and getDatasign walks the same map in the
            // same way.
            Iterator<?> iterator = fileMap.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                String color = iterator.next().toString();
                String filePath = fileMap.get(color);
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                Log.e("yl", bitmap.getWidth() + "/" + bitmap.getHeight());
                File file = new File(filePath);
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart(String.format("photos[%1$d][photo_image]", i), file.getName(), body);
                if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), "0");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_width]", i), EditStateManager.getInstance().getFlag() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_height]", i), EditStateManager.getInstance().getResultCode() + "");
                    builder.addFormDataPart(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    builder.addFormDataPart(String.format("photos[%1$d][photo_spec]", i), EditStateManager.getInstance().getIdSize().getIndex());
                }
                builder.addFormDataPart(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(color));
                i++;
            }
        }

        return builder.build();
    }

    /**
     * MD5 of the same text fields that generateUploadPhotoData sends, without the image files.
     * Keep both methods in step: a field, index or value that differs in only one of them gives a
     * datasign that no longer matches the body. It signs the timestamp that
     * generateUploadPhotoData sends.
     */
    private String getDatasign(String orderNO, String timestamp) {
        // Holds the form's text fields under the same names and string values. photo_print and
        // source_mode appear only in the print branch, just as in the form.
        HashMap<Object, Object> dataParams = new HashMap<>();
        dataParams.put("deviceid", DeviceIdUtil.getInstance().getAndroidId());
        dataParams.put("timestamp", timestamp);
        dataParams.put("productinfo", "23DB3BC6507BCCA6782BDACD730B515E03987A40674F6620D84D819B79F602E766D1AFFAC34EDB52");

        dataParams.put("account", LoginManager.INSTANCE.getUserInfo().getUsername());
        dataParams.put("usertoken", LoginManager.INSTANCE.getUserInfo().getUsertoken());
        dataParams.put("orderno", orderNO);
        if (EditStateManager.getInstance().isDressing()) {
            dataParams.put("photo_clothes", "1");
        } else {
            dataParams.put("photo_clothes", "0");
        }
        if (CameraApplicationBase.getInstance().getInitialized()) {
            dataParams.put("order_type", 3 + "");
            dataParams.put("address_id", PrintSession.getInstance().getSelectedPosition() + "");
            for (int i = 0; i < PrintSession.getInstance().getPrintItems().size(); i++) {
                CartPrintItem cartPrintItem = PrintSession.getInstance().getPrintItems().get(i);
                // Here the colour is needed only for photo_bk. No image path is looked up.
                String key = cartPrintItem.getCurrentBgColor();
                if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    dataParams.put(String.format("photos[%1$d][photo_spec]", i), "0");
                    dataParams.put(String.format("photos[%1$d][photo_width]", i), EditStateManager.getInstance().getFlag() + "");
                    dataParams.put(String.format("photos[%1$d][photo_height]", i), EditStateManager.getInstance().getResultCode() + "");
                    dataParams.put(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    dataParams.put(String.format("photos[%1$d][photo_spec]", i), EditStateManager.getInstance().getIdSize().getIndex());
                }
                dataParams.put(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(key));
                dataParams.put(String.format("photos[%1$d][photo_print]", i), cartPrintItem.getPrintCount() + "");
                dataParams.put(String.format("photos[%1$d][source_mode]", i), EditStateManager.getInstance().getFileFromWhere().getType());
            }
        } else {

            if (EditStateManager.getInstance().isSyncing()) {
                dataParams.put("order_type", 1 + "");
            } else {
                dataParams.put("order_type", 2 + "");
            }

            LinkedHashMap<String, String> fileMap;
            fileMap = new LinkedHashMap<>();

            // Repeats the upload's file choice so the number of groups, their indexes and their
            // colours match the parts that are sent.
            if (EditStateManager.getInstance().isLocked()) {
                try {
                    if (EditStateManager.getInstance().isSyncing()) {
                        fileMap.put(EditStateManager.getInstance().getEntryKey(), EditStateManager.getInstance().getCropPaths().get(EditStateManager.getInstance().getEntryKey()));
                    } else {
                        fileMap = EditStateManager.getInstance().getCropPaths();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    fileMap = EditStateManager.getInstance().getPrimaryPaths();
                }

            } else if (EditStateManager.getInstance().isSyncing()) {
                fileMap.put(EditStateManager.getInstance().getEntryKey(), EditStateManager.getInstance().getPrimaryPaths().get(EditStateManager.getInstance().getEntryKey()));
            } else {
                fileMap = EditStateManager.getInstance().getPrimaryPaths();
            }
            // Only the keys are read from this map. The file paths themselves are not part of the
            // signed text.
            Iterator<?> iterator = fileMap.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                String color = iterator.next().toString();
                if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), "自定义尺寸")) {
                    dataParams.put(String.format("photos[%1$d][photo_spec]", i), "0");
                    dataParams.put(String.format("photos[%1$d][photo_width]", i), EditStateManager.getInstance().getFlag() + "");
                    dataParams.put(String.format("photos[%1$d][photo_height]", i), EditStateManager.getInstance().getResultCode() + "");
                    dataParams.put(String.format("photos[%1$d][photo_name]", i), "自定义尺寸");
                } else {
                    dataParams.put(String.format("photos[%1$d][photo_spec]", i), EditStateManager.getInstance().getIdSize().getIndex());
                }
                dataParams.put(String.format("photos[%1$d][photo_bk]", i), IDSizeType.getColorParam(color));
                i++;
            }
        }
        // appendArgumentMapToMd5String turns the map into one string, and its MD5 is the datasign
        // sent with the form.
        return MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(dataParams));
    }

    /**
     * Builds the zero-price virtual order used by both free flows, always with paymethod
     * "weixinpay", product id 420, package id 9999 and price 0.00f. memprofile is added only when
     * appendForOrder is non-null, and buildDataSign runs last so it covers all of these fields.
     */
    private VirtualOrderRequestBean genVirtualOrderBean(AppendForOrder appendForOrder) {
        VirtualOrderRequestBean bean = new VirtualOrderRequestBean();
        bean.setDeviceos("android" + Build.VERSION.RELEASE);
        bean.setSoftname("证件照全能管家");
        bean.setSoftversion("v" + "1.7.6.0");
        bean.setAccount(LoginManager.INSTANCE.getUserInfo().getUsername());

        // 免费会员订单 固定参数
        bean.setPaymethod("weixinpay");
        bean.setProductid(420);
        bean.setPackageid(9999);
        bean.setOrderprice(0.00f);
        if (appendForOrder != null) {
            bean.setMemprofile(gson.toJson(appendForOrder));
        }
        bean.buildDataSign();
        return bean;
    }


}
