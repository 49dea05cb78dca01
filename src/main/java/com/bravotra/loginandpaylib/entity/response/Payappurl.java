/*
 * Holds the WeChat Pay parameters of an order as they arrive in the server reply. It has no
 * setters, so the fields are filled only by deserialization and read through the getters.
 */
package com.bravotra.loginandpaylib.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters of an order, as PayReq takes them.
 */
public class Payappurl {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX, and Gson's SerializedName maps it
     * to the JSON key package.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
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

    /**
     * sign is left out of this text.
     */
    @Override
    public String toString() {
        return "Payappurl{appid='" + appid + "', partnerid='" + partnerid + "', prepayid='" + prepayid
                + "', package='" + packageX + "', noncestr='" + noncestr + "', timestamp=" + timestamp + '}';
    }
}
