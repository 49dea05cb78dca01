/*
 * Stores the login library's login type, user info, last login message, AbBean, a time difference
 * and the OAID_PEM string in one preferences file obtained through EncryptedPreferenceUtils.
 * Objects are serialized as JSON with Gson. initLoginLibSp must run before any other method,
 * because every accessor uses the static sp it sets.
 */
package com.bravotra.loginandpaylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.entity.local.LastLoginMsg;
import com.bravotra.loginandpaylib.entity.response.AbBean;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.google.gson.Gson;

import java.util.Objects;

public class LoginLibSp {

    public static final String LOGIN_TYPE = "loginLib_login_type";


    public static final String LAST_LOGIN_MSG = "loginLib_last_login_msg";

    public static final String DIFFERENT_TIME = "loginLib_different_time";

    public static final String USER_INFO = "loginLib_user_info";

    public static final String AB_BEAN = "loginLib_abBean";

    /**
     * Set once by initLoginLibSp; later calls keep the first instance and ignore their context.
     */
    private static SharedPreferences sp;

    public static final String OAID_PEM = "oaid_pem";


    public static void initLoginLibSp(Context context) {
        if (sp == null) {
            sp = EncryptedPreferenceUtils.getSharedPreferences(context, "loginAndPayLib");
        }
    }

    public static void putOaidPem(String loginType) {
        sp.edit().putString(OAID_PEM, loginType).apply();
    }

    public static String getOaidPem() {
        return sp.getString(OAID_PEM, "");
    }

    public static void putLoginType(LoginType loginType) {
        // Stored by enum name, so putLoginType(LoginType.WX) writes "WX" and getLoginType reads it
        // back as WX.
        sp.edit().putString(LOGIN_TYPE, loginType.name()).apply();
    }

    public static void putUserInfo(UserInfo userInfo) {
        // Gson writes a null object as the text "null", which getUserInfo and getLastLoginMsg
        // check for.
        String userInfoStr = new Gson().toJson(userInfo);
        sp.edit().putString(USER_INFO, userInfoStr).apply();
    }

    public static void putLastLoginMsg(LastLoginMsg lastLoginMsg) {
        String lastLoginMsgStr = new Gson().toJson(lastLoginMsg);
        sp.edit().putString(LAST_LOGIN_MSG, lastLoginMsgStr).apply();
    }

    public static void putABBean(AbBean abBean) {
        String lastLoginMsgStr = new Gson().toJson(abBean);
        sp.edit().putString(AB_BEAN, lastLoginMsgStr).apply();
    }

    public static void putDifferentTime(long time) {
        sp.edit().putLong(DIFFERENT_TIME, time).apply();
    }


    /**
     * Only PHONE, WX, QQ and ONE_KEY are matched; an empty, missing or any other stored value
     * gives NONE.
     */
    public static LoginType getLoginType() {
        String value = sp.getString(LOGIN_TYPE, "");
        if (Objects.equals(value, LoginType.PHONE.name())) {
            return LoginType.PHONE;
        } else if (Objects.equals(value, LoginType.WX.name())) {
            return LoginType.WX;
        } else if (Objects.equals(value, LoginType.QQ.name())) {
            return LoginType.QQ;
        } else if (Objects.equals(value, LoginType.ONE_KEY.name())) {
            return LoginType.ONE_KEY;
        } else {
            return LoginType.NONE;
        }
    }

    public static UserInfo getUserInfo() {
        String userInfoStr = sp.getString(USER_INFO, "");
        // Missing, empty or "null" text yields a fresh UserInfo, so callers get an object rather
        // than null in these cases.
        if (Objects.equals(userInfoStr, "null") || userInfoStr.isEmpty()) {
            return new UserInfo();
        }
        return new Gson().fromJson(userInfoStr, UserInfo.class);
    }

    public static LastLoginMsg getLastLoginMsg() {
        String lastLoginMsgStr = sp.getString(LAST_LOGIN_MSG, "");
        if (Objects.equals(lastLoginMsgStr, "null") || lastLoginMsgStr.isEmpty()) {
            // The fallback has type NONE and empty strings for its other two fields.
            return new LastLoginMsg(LoginType.NONE, "", "");
        }
        return new Gson().fromJson(lastLoginMsgStr, LastLoginMsg.class);
    }

    public static AbBean getABBean() {
        String abBeanStr = sp.getString(AB_BEAN, "");
        // Unlike the other object getters, this one returns null when nothing is stored.
        if (abBeanStr.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(abBeanStr, AbBean.class);
    }

    public static long getDifferentTime() {
        // Zero when no difference has been saved.
        return sp.getLong(DIFFERENT_TIME, 0L);
    }
}
