/*
 * Single front end for the login and payment library: it lazily obtains the LoginEntry and
 * PayVipEntry singletons and forwards login, logout, pay and user-info calls to them. init2
 * initializes payment, then login, then requests user info with a default logging listener. Status
 * queries all read the current value of the login entry's user LiveData. A static cache path
 * string is stored and returned without being used here.
 */
package com.dornenor.camera.ui.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.PayVipEntry;
import com.bravotra.loginandpaylib.config.LoginLibProperty;
import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.config.PayWay;
import com.bravotra.loginandpaylib.config.VipType;
import com.bravotra.loginandpaylib.entity.UserLiveData;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.listener.OnInitUserInfoListener;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.bravotra.loginandpaylib.listener.PayResultListener;

/**
 * 登录与支付入口管理
 */
public final class LoginManager {

    /**
     * Static, so every caller shares one path; it starts empty until setCachePath is called.
     */
    private static String cachePath = "";

    public static final LoginManager INSTANCE = new LoginManager();

    /**
     * Kotlin's lazy with an initializer is synchronized by default, so LoginEntry.getInstance runs
     * once on the first getLoginEntry call.
     */
    private static final kotlin.Lazy loginEntryLazy = kotlin.LazyKt.lazy(LoginEntryHolder.INSTANCE);

    private final LoginEntry getLoginEntry() {
        return (LoginEntry) loginEntryLazy.getValue();
    }

    private static final kotlin.Lazy payVipEntryLazy = kotlin.LazyKt.lazy(PayVipEntryHolder.INSTANCE);

    private final PayVipEntry getPayVipEntry() {
        return (PayVipEntry) payVipEntryLazy.getValue();
    }

    private LoginManager() {
    }

    /**
     * 登录；已登录时不做任何事
     */
    public final void startLogin2(Context context, OnLoginListener onLoginListener) {
        Log.w("LoginManager", "startLogin=" + context);
        // When already logged in, the listener is not registered and no login starts.
        if (isLogin2()) {
            Log.w("LoginManager", "已登录");
        } else {
            if (onLoginListener != null) {
                // A null listener leaves any listener set earlier in place.
                LoginManager.INSTANCE.getLoginEntry().setOnLoginListener(onLoginListener);
            }
            getLoginEntry().startLogin(context);
        }
    }

    /**
     * 登出
     */
    public final void logout2() {
        getLoginEntry().logout();
    }

    /**
     * 判断是否登录
     */
    public final boolean isLogin2() {
        // The LiveData value is dereferenced directly, so this check and the VIP and user-data
        // checks below require the LiveData to hold a value already.
        return getUserLiveData2().getValue().isLogin();
    }

    /**
     * 判断会员类型
     */
    public final boolean isVipType(VipType type) {
        return getUserLiveData2().getValue().getVipType() == type;
    }

    /**
     * 判断是否会员
     */
    public final boolean isVip() {
        return getUserLiveData2().getValue().getVipType() != VipType.NONE;
    }

    /**
     * 判断是否为匿名登录
     */
    public final boolean isAnonymous() {
        // Anonymous needs both conditions: no login type and no user data on the current value.
        return getLoginEntry().getLoginType() == LoginType.NONE &&
                !getUserLiveData2().getValue().haveUserData();
    }

    /**
     * 判断是否有用户数据
     */
    public final boolean haveUserData() {
        return getUserLiveData2().getValue().haveUserData();
    }

    /**
     * 手动初始化用户信息
     */
    public final void initUserInfo2(OnInitUserInfoListener initUserInfoListener) {
        getLoginEntry().initUserInfo(true, initUserInfoListener);
    }

    /**
     * 用户信息
     */
    public final UserInfo getUserInfo() {
        UserInfo userInfo = getLoginEntry().getUserLiveData().getValue();
        return userInfo;
    }

    /**
     * 用户信息LiveData
     */
    public final UserLiveData getUserLiveData2() {
        UserLiveData userLiveData = getLoginEntry().getUserLiveData();
        return userLiveData;
    }

    private static final kotlin.Lazy userInfoListenerLazy = kotlin.LazyKt.lazy(UserInfoListenerHolder.INSTANCE);

    /**
     * The lazy holder builds one DefaultUserInfoListener and returns the same one each time.
     */
    public final OnInitUserInfoListener getUserInfoListener() {
        return (OnInitUserInfoListener) userInfoListenerLazy.getValue();
    }

    /**
     * 支付
     */
    public final void startPay2(PayWay payWay, String orderPackInfo, PayResultListener payResultListener) {
        if (payResultListener != null) {
            // As in login, a null listener keeps the one already set on the payment entry.
            LoginManager.INSTANCE.getPayVipEntry().setPayResultListener(payResultListener);
        }
        getPayVipEntry().startPay(payWay, orderPackInfo);
    }

    /**
     * 初始化
     */
    public final void init2(Application application, LoginLibProperty loginLibProperty) {
        // Payment is initialized first, then login, and only then is user info requested, since
        // that request goes through the login entry.
        getPayVipEntry().init(application);
        getLoginEntry().init(application, loginLibProperty);
        initUserInfo2(getUserInfoListener());
    }

    public final void setCachePath(String cachePath) {
        LoginManager.cachePath = cachePath;
    }

    public final String getCachePath() {
        return cachePath;
    }
}
