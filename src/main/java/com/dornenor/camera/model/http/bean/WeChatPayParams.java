/*
 * Holds the pay fields Gson reads from an order reply and exposes them read-only through getters;
 * the JSON key "package" is a Java keyword, so it lands in packageX.
 */
package com.dornenor.camera.model.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters the order reply carries in payappurl; WeChatPayUtil copies them into a
 * PayReq.
 */
public class WeChatPayParams {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Without this mapping Gson would look for a "packageX" key and leave the field null.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Parsed as a number; requestWeChatPay turns it into the string PayReq wants.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
