/*
 * Request body for signing out, hashing account, usertoken and the inherited productinfo, deviceid
 * and timestamp into datasign. Callers must set account and usertoken before calling
 * buildDataSign.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class SignoutRequestBean extends RequestBean {

    private String account;
    private String usertoken;

    /**
     * Reads the fields once, so datasign reflects only values set before this call.
     */
    public void buildDataSign() {

        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("productinfo", productinfo);
        params.put("deviceid", deviceid);
        params.put("timestamp", timestamp);
        params.put("usertoken", usertoken);

        String md5str = MD5Utils.appendArgumentMapToMd5String(params);
        datasign = MD5Utils.md5(md5str);

    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }



}
