/*
 * Request body for a virtual order. Setters fill the order fields, and buildDataSign then hashes
 * them, together with the inherited productinfo, deviceid and timestamp, into the inherited
 * datasign.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;

/**
 * Body of payvirtualorder, the zero-price order a VIP places for a free e-photo. Call
 * buildDataSign after all setters.
 */
public class VirtualOrderRequestBean extends RequestBean {

    private String deviceos;
    private String softname;
    private String softversion;
    private String account;
    private String paymethod;
    /**
     * Unset numeric fields stay 0 and are signed as 0.
     */
    private int productid;
    private int packageid;
    private float orderprice;
    private String memprofile;

    public void setDeviceos(String deviceos) {
        this.deviceos = deviceos;
    }

    public void setSoftname(String softname) {
        this.softname = softname;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public void setPackageid(int packageid) {
        this.packageid = packageid;
    }

    public void setOrderprice(float orderprice) {
        this.orderprice = orderprice;
    }

    public void setMemprofile(String memprofile) {
        this.memprofile = memprofile;
    }

    /**
     * Collects twelve named values: the three inherited fields and the nine set here. Ints and the
     * float are boxed, and unset strings go in as null values. The result of
     * MD5Utils.appendArgumentMapToMd5String is hashed with MD5Utils.md5.
     */
    public void buildDataSign() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productinfo", productinfo);
        params.put("deviceid", deviceid);
        params.put("timestamp", timestamp);
        params.put("deviceos", deviceos);
        params.put("softname", softname);
        params.put("softversion", softversion);
        params.put("account", account);
        params.put("paymethod", paymethod);
        params.put("productid", productid);
        params.put("packageid", packageid);
        params.put("orderprice", orderprice);
        params.put("memprofile", memprofile);
        // The signature is computed only here, so any setter called afterwards leaves datasign
        // describing the old values.
        datasign = MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(params));
    }
}
