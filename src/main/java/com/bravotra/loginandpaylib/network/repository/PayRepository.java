/*
 * Builds the pay-server requests from the signed-in user and the device, and returns Observables
 * that run on the io scheduler and deliver on the main thread; nothing is sent until a caller
 * subscribes. payAppOrder reads LoginEntry for the account, the ANDROID_ID and a time value, so a
 * user must already be in LoginEntry's user LiveData when it is called. The class is a lazily
 * created singleton with no state of its own.
 */
package com.bravotra.loginandpaylib.network.repository;

import android.os.Build;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.entity.request.CommonRequest;
import com.bravotra.loginandpaylib.entity.request.PayapporderRequestBean;
import com.bravotra.loginandpaylib.entity.response.AbBean;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.PayOrderBean;
import com.bravotra.loginandpaylib.network.NormalNetworkApi;
import com.bravotra.loginandpaylib.network.api.PayApi;
import com.bravotra.loginandpaylib.utils.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Order requests. Each call runs on the io scheduler and delivers on the main thread.
 */
public class PayRepository {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile PayRepository sInstance;

    private PayRepository() {
    }

    public static PayRepository getInstance() {
        if (sInstance == null) {
            synchronized (PayRepository.class) {
                if (sInstance == null) {
                    sInstance = new PayRepository();
                }
            }
        }
        return sInstance;
    }

    private PayApi api() {
        return NormalNetworkApi.getService(PayApi.class);
    }

    /**
     * Same scheduling as LoginRepository: the request runs on io, and the result or error is
     * delivered on the main thread.
     */
    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server for an order of productId for the current user, paid through payWay
     * (PayWay.getValue). activityId goes out as sellerversion.
     */
    public Observable<PayOrderBean> payAppOrder(String payWay, String productId, String softName, String softVersion, int activityId) {
        PayapporderRequestBean request = new PayapporderRequestBean();
        request.setAccount(LoginEntry.getInstance().getUserLiveData().getValue().getUsername());
        // The device id sent is MD5Utils.md5 of the ANDROID_ID that LoginLibProperty reads or has
        // cached, not the id itself.
        request.setDeviceid(MD5Utils.md5(LoginEntry.getInstance().getProperty().getAndroidId()));
        request.setDeviceos("android" + Build.VERSION.RELEASE);
        request.setDevicetype(Build.MODEL);
        request.setOrderpackinfo(productId);
        request.setPaymethod(payWay);
        request.setSellerversion(activityId);
        request.setSoftname(softName);
        request.setSoftversion(softVersion);
        // The timestamp comes from LoginEntry.getUtime, not from the device clock.
        request.setTimestamp(LoginEntry.getInstance().getUtime());
        // build() is applied to the bean just before Retrofit takes it, as with CommonRequest.
        return schedule(api().payAppOrder(request.build()));
    }

    public Observable<BaseResponse> getPayState(String username, String orderNo) {
        // Fields left null here, such as usertoken, are not sent.
        CommonRequest request = new CommonRequest().setAccount(username).setOrderno(orderNo).build();
        return schedule(api().getPayState(request));
    }

    public Observable<AbBean> getAB(int uid, int gid) {
        // The int arguments are boxed to Integer, so uid and gid are always sent, 0 included.
        CommonRequest request = new CommonRequest().setUid(uid).setGid(gid).build();
        return schedule(api().getAB(request));
    }
}
