package com.bravotra.loginandpaylib.entity.response;

/**
 * Reply of every sign-in call and of memprofile: the user as the server holds it.
 */
public class LoginResp extends BaseResponse {
    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
