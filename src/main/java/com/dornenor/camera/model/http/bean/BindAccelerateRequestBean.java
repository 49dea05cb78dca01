/*
 * Signs a request over productinfo, deviceid, usertoken, timestamp and accesstoken. Set both
 * tokens first, then call buildDataSign, which stores the MD5Utils hash of the joined map in the
 * inherited datasign.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;

public class BindAccelerateRequestBean extends RequestBean {

    /**
     * Protected, unlike usertoken, so subclasses and classes in this package can read and change
     * it.
     */
    protected String accesstoken;
    private String usertoken;

    public BindAccelerateRequestBean() {

    }

    public void buildDataSign() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productinfo", productinfo);
        map.put("deviceid", deviceid);
        map.put("usertoken", usertoken);
        map.put("timestamp", timestamp);
        map.put("accesstoken", accesstoken);
        datasign = MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(map));
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
