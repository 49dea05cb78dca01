/*
 * Request body for uploading an order, which signs twelve device, software, account and order
 * fields into datasign. Unlike the RequestBean subclasses it has no productinfo and carries its
 * own deviceid and timestamp, both filled by initializers at construction. Callers set the fields
 * through setters, then call buildDataSign, and can read the result with getDatasign. service_id
 * is held and printed but is not among the signed fields.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.model.http.utils.MD5Utils;
import com.dornenor.camera.model.http.utils.TimeStampUtil;

import java.util.HashMap;
import java.util.Map;

public class UploadPhotoAndOrderNo {

    private int sellerversion;
    private String memprofile;
    private String deviceos;
    private String account;
    private String orderno;
    private String orderpackinfo;
    private String devicetype;
    private String softname;
    private String softversion;
    private String paymethod;
    /**
     * Initial value comes from DeviceIdUtil at construction; setDeviceid can replace it, but only
     * before buildDataSign for the signature to match.
     */
    private String deviceid = DeviceIdUtil.getInstance().getAndroidId();
    private int service_id;
    /**
     * Fixed when the object is created, not when it is sent, unless setTimestamp changes it before
     * signing.
     */
    private long timestamp = TimeStampUtil.getServiceTime();
    private String datasign;

    /**
     * Reads the current value of each of the twelve fields, so every setter that matters must run
     * first. Calling it again after a change replaces datasign with a fresh hash.
     */
    public void buildDataSign() {

        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceid);
        params.put("devicetype", devicetype);
        params.put("timestamp", timestamp);
        params.put("deviceos", deviceos);
        params.put("account", account);
        params.put("softname", softname);
        params.put("softversion", softversion);
        params.put("sellerversion", sellerversion);
        params.put("orderpackinfo", orderpackinfo);
        params.put("paymethod", paymethod);
        params.put("orderno", orderno);
        params.put("memprofile", memprofile);
        // The helper flattens the map and the result is hashed; the put order above does not set a
        // HashMap's iteration order.
        String md5str = MD5Utils.appendArgumentMapToMd5String(params);
        datasign = MD5Utils.md5(md5str);

    }

    public String getAccount() {
        return account;
    }

    /**
     * Null until buildDataSign has run.
     */
    public String getDatasign() {
        return datasign;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDeviceos() {
        return deviceos;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getMemprofile() {
        return memprofile;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getOrderpackinfo() {
        return orderpackinfo;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public int getSellerversion() {
        return sellerversion;
    }

    public int getService_id() {
        return service_id;
    }

    public String getSoftname() {
        return softname;
    }

    public String getSoftversion() {
        return softversion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Overrides the device id from the initializer, so it has to be called before buildDataSign.
     */
    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDeviceos(String deviceos) {
        this.deviceos = deviceos;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setMemprofile(String memprofile) {
        this.memprofile = memprofile;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrderpackinfo(String orderpackinfo) {
        this.orderpackinfo = orderpackinfo;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setSellerversion(int sellerversion) {
        this.sellerversion = sellerversion;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public void setSoftname(String softname) {
        this.softname = softname;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    /**
     * Replacing the timestamp after signing leaves datasign built from the old value.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "PayRequestBean{" +
                "deviceid='" + deviceid + '\'' +
                ", timestamp=" + timestamp +
                ", datasign='" + datasign + '\'' +
                ", deviceos='" + deviceos + '\'' +
                ", account='" + account + '\'' +
                ", softname='" + softname + '\'' +
                ", softversion='" + softversion + '\'' +
                ", orderpackinfo='" + orderpackinfo + '\'' +
                ", paymethod='" + paymethod + '\'' +
                ", service_id=" + service_id +
                ", orderno='" + orderno + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", sellerversion=" + sellerversion +
                ", memprofile='" + memprofile + '\'' +
                '}';
    }

}
