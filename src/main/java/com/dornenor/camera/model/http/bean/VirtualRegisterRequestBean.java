package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;

/**
 * Body of virtualactregister: a device account is made from the base fields alone.
 */
public class VirtualRegisterRequestBean extends RequestBean {

    public void buildDataSign() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productinfo", productinfo);
        map.put("deviceid", deviceid);
        map.put("timestamp", timestamp);
        datasign = MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(map));
    }
}
