/*
 * Price query request that signs the inherited product, device and timestamp values together with
 * a package id and a price mode, storing the result in the inherited datasign.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;

public class PackagePriceRequest extends RequestBean {

  /**
   * 对应套餐
   */
  private int packageid;
  /**
   * 价格模式
   */
  private int pricemode;

  /**
   * Run this after setPackageid and setPricemode; both default to 0 when unset and are then signed
   * as 0.
   */
  public void buildDataSign() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("productinfo", productinfo);
    params.put("deviceid", deviceid);
    params.put("timestamp", timestamp);
    params.put("packageid", packageid);
    params.put("pricemode", pricemode);


    String datasign = MD5Utils.appendArgumentMapToMd5String(params);
    super.datasign = MD5Utils.md5(datasign);
  }

  public void setPackageid(int packageid) {
    this.packageid = packageid;
  }

  public void setPricemode(int pricemode) {
    this.pricemode = pricemode;
  }
}
