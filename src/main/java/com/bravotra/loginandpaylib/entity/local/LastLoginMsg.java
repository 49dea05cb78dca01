/*
 * Immutable record of a previous login: the LoginType used, a head image URL and a nickname, fixed
 * at construction and only readable afterwards, each possibly null as passed.
 */
package com.bravotra.loginandpaylib.entity.local;

import com.bravotra.loginandpaylib.config.LoginType;

public class LastLoginMsg {
    private final LoginType loginType;
    private final String headUrl;
    private final String nickName;

    public LastLoginMsg(LoginType loginType, String headUrl, String nickName) {
        this.loginType = loginType;
        this.headUrl = headUrl;
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }
}
