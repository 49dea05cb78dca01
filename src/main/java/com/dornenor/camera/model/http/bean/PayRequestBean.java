/*
 * Payment order request that collects device, account, software and package details. It fills the
 * device id and timestamp on construction and signs twelve of its fields through MD5Utils. The
 * call order is constructor, then setters, then buildDataSign. toString prints every field,
 * including the signature.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.model.http.utils.MD5Utils;
import com.dornenor.camera.model.http.utils.TimeStampUtil;

import java.util.HashMap;

public class PayRequestBean {

  /**
   * Set in the constructor from DeviceIdUtil; setDeviceid can replace it before signing.
   */
  private String deviceid;
  /**
   * 下单时间
   */
  private long timestamp;
  /**
   * 校验字符串
   */
  private String datasign;
  /**
   * 设备系统：
   */
  private String deviceos;
  /**
   * 登陆账户
   */
  private String account;
  /**
   * 软件名称
   */
  private String softname;
  /**
   * 软件版本
   */
  private String softversion;
  /**
   * 	套餐信息
   */
  private String orderpackinfo;
  /**
   * 支付方式
   */
  private String paymethod;
  /**
   * Not included in the signature map, so changing it does not alter datasign.
   */
  private int service_id;
  /**
   * 订单号
   */
  private String orderno;
  /**
   * 设备类型
   */
  private String devicetype;
  /**
   * 业务版本
   */
  private int sellerversion;
  /**
   * 用户信息
   */
  private String memprofile;

  public String getAccount() {
    return account;
  }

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

  /**
   * Like every setter here, this leaves datasign unchanged; call buildDataSign again after
   * changing any signed field.
   */
  public void setAccount(String account) {
    this.account = account;
  }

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
   * Affects the signature only if it is called before buildDataSign.
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * The device id comes from DeviceIdUtil and the timestamp from TimeStampUtil.getServiceTime at
   * creation. A bean used later still carries its creation time unless setTimestamp is called
   * before signing.
   */
  public PayRequestBean() {
    this.deviceid = DeviceIdUtil.getInstance().getAndroidId();
    this.timestamp = TimeStampUtil.getServiceTime();
  }

  /**
   * Boxes each value into a HashMap, whose iteration order differs from insertion order, and
   * passes it to appendArgumentMapToMd5String to build one string. It then stores that string's
   * MD5 in datasign. Null fields are still added as null entries, so their contribution depends on
   * that helper.
   */
  public void buildDataSign() {
    HashMap<String, Object> params = new HashMap<>();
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

    String datasign = MD5Utils.appendArgumentMapToMd5String(params);
    this.datasign = MD5Utils.md5(datasign);
  }

  /**
   * Lists all fourteen fields, including datasign and the unsigned service_id.
   */
  @Override public String toString() {
    return "PayRequestBean{" +
        "deviceid='" +
        deviceid +
        '\'' +
        ", timestamp=" +
        timestamp +
        ", datasign='" +
        datasign +
        '\'' +
        ", deviceos='" +
        deviceos +
        '\'' +
        ", account='" +
        account +
        '\'' +
        ", softname='" +
        softname +
        '\'' +
        ", softversion='" +
        softversion +
        '\'' +
        ", orderpackinfo='" +
        orderpackinfo +
        '\'' +
        ", paymethod='" +
        paymethod +
        '\'' +
        ", service_id=" +
        service_id +
        ", orderno='" +
        orderno +
        '\'' +
        ", devicetype='" +
        devicetype +
        '\'' +
        ", sellerversion=" +
        sellerversion +
        ", memprofile='" +
        memprofile +
        '\'' +
        '}';
  }
}
