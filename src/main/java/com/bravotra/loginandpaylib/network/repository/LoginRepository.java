/*
 * Turns each account action into a request. Each method fills a CommonRequest with only the fields
 * that call needs and finishes it with build(). It hands the body to the LoginApi service from
 * NormalNetworkApi and wraps the returned Observable so the network work runs on the io scheduler
 * and results arrive on the Android main thread. Nothing is sent until a caller subscribes. The
 * class is a lazily created singleton with no state of its own.
 */
package com.bravotra.loginandpaylib.network.repository;

import android.os.Build;

import com.bravotra.loginandpaylib.entity.request.CommonRequest;
import com.bravotra.loginandpaylib.entity.response.BaseResponse;
import com.bravotra.loginandpaylib.entity.response.LoginResp;
import com.bravotra.loginandpaylib.entity.response.PersonalInfo;
import com.bravotra.loginandpaylib.entity.response.TimeStamp;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.network.NormalNetworkApi;
import com.bravotra.loginandpaylib.network.api.LoginApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Account requests. Each call runs on the io scheduler and delivers on the main thread.
 */
public class LoginRepository {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile LoginRepository sInstance;

    private LoginRepository() {
    }

    public static LoginRepository getInstance() {
        if (sInstance == null) {
            synchronized (LoginRepository.class) {
                if (sInstance == null) {
                    sInstance = new LoginRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * The service is looked up per call, so a base URL set after start-up is used.
     */
    private LoginApi api() {
        return NormalNetworkApi.getService(LoginApi.class);
    }

    /**
     * subscribeOn picks the thread the request runs on; observeOn moves every onNext and onError
     * to the main thread, so subscribers may update views directly.
     */
    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TimeStamp> getTimeStamp() {
        return schedule(api().getTimeStamp());
    }

    public Observable<BaseResponse> checkToken(String usertoken) {
        CommonRequest request = new CommonRequest().setUsertoken(usertoken).build();
        return schedule(api().checkToken(request));
    }

    public Observable<LoginResp> memprofile(String username, String usertoken) {
        CommonRequest request = new CommonRequest().setAccount(username).setUsertoken(usertoken).build();
        return schedule(api().memprofile(request));
    }

    /**
     * Registers (or finds) the anonymous account of this device. useAndroid says the device id is
     * derived from ANDROID_ID.
     */
    public Observable<LoginResp> virtualactregister(boolean useAndroid) {
        // Model and OS release go out as devicetype and deviceos; on Android 13, for example,
        // deviceos is android13.
        CommonRequest request = new CommonRequest()
                .setUseandroid(useAndroid ? 1 : 0)
                .setDevicetype(Build.MODEL)
                .setDeviceos("android" + Build.VERSION.RELEASE)
                .build();
        return schedule(api().virtualactregister(request));
    }

    public Observable<PersonalInfo> personalInfo(String usertoken) {
        CommonRequest request = new CommonRequest().setUsertoken(usertoken).build();
        return schedule(api().personalInfo(request));
    }

    public Observable<LoginResp> wechatLogin(String code) {
        // WeChat and QQ share the thirdlogin endpoint, and the type field, wx or qq, tells them
        // apart.
        CommonRequest request = new CommonRequest().setType("wx").setCode(code).build();
        return schedule(api().wechatLogin(request));
    }

    public Observable<LoginResp> qqLogin(String openId, String nickName, String headImgUrl) {
        CommonRequest request = new CommonRequest().setType("qq").setOpenid(openId).setNickname(nickName)
                .setHead_portrait(headImgUrl).build();
        return schedule(api().qqLogin(request));
    }

    /**
     * Binds the third-party account just signed in (accountType 3 WeChat, 4 QQ) to the current
     * device account, whose credentials are sent with it.
     */
    public Observable<LoginResp> bindOpenId(UserInfo userInfo, int accountType) {
        // Reads the signed-in device account from LoginEntry's user LiveData; a value must already
        // be there, since getUsername is called on it directly.
        UserInfo current = com.bravotra.loginandpaylib.LoginEntry.getInstance().getUserLiveData().getValue();
        CommonRequest request = new CommonRequest()
                .setAccount(current.getUsername())
                .setUsertoken(current.getUsertoken())
                .setOpenid(userInfo.getUsername())
                .setAccounttype(accountType)
                .build();
        return schedule(api().bindOpenId(request));
    }

    public Observable<BaseResponse> sendSmsCode(String mobile) {
        // Only the number is sent; the code the user receives is later passed to phoneLogin
        // together with the same number.
        CommonRequest request = new CommonRequest().setMobile(mobile).build();
        return schedule(api().sendSmsCode(request));
    }

    public Observable<LoginResp> phoneLogin(String mobile, String code) {
        CommonRequest request = new CommonRequest().setMobile(mobile).setCode(code).build();
        return schedule(api().phoneLogin(request));
    }
}
