package com.hd.rectificationlib.util;

import com.bravotra.loginandpaylib.LoginEntry;
import com.bravotra.loginandpaylib.entity.response.UserInfo;
import com.bravotra.loginandpaylib.utils.MD5Utils;

import java.util.Map;
import java.util.TreeMap;

public class ProjectUtil {

    /**
     * Adds the common request fields to map and returns it: account and usertoken of the current
     * user, deviceid, timestamp, productinfo, and datasign, the MD5 of all other fields sorted by
     * key (same scheme as the login library's requests).
     */
    public static Map<String, String> initParam(Map<String, String> map) {
        LoginEntry entry = LoginEntry.getInstance();
        UserInfo user = entry.getUserLiveData().getValue();
        putIfValue(map, "account", user.getUsername());
        putIfValue(map, "usertoken", user.getUsertoken());
        putIfValue(map, "deviceid", MD5Utils.md5(entry.getProperty().getAndroidId()));
        putIfValue(map, "timestamp", String.valueOf(entry.getUtime()));
        putIfValue(map, "productinfo", entry.getProperty().getProductInfo());
        map.remove("datasign");
        Map<String, Object> sorted = new TreeMap<>(map);
        map.put("datasign", MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(sorted)));
        return map;
    }

    private static void putIfValue(Map<String, String> map, String key, String value) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }
}
