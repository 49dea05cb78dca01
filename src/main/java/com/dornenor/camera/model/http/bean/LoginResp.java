package com.dornenor.camera.model.http.bean;

import com.bravotra.loginandpaylib.entity.response.UserInfo;

/**
 * Reply of the account calls (virtualactregister, loginaccelerate): the common result plus the
 * signed-in user.
 */
public class LoginResp extends BaseResp {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
