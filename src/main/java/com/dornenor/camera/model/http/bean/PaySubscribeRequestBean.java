/*
 * Subscription request that holds its own datasign instead of inheriting one. It signs the
 * product, package, software name, software version and language.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;

public class PaySubscribeRequestBean {

  private int productid;
  private int packageid;
  private String softname;
  private String softversion;
  /**
   * orderprice is set but is not one of the five signed values, so changing it leaves datasign the
   * same.
   */
  private float orderprice;
  private String language;
  /**
   * 校验字符串
   */
  private String datasign;

  /**
   * Call this after every setter; datasign reflects only the values present when it runs.
   */
  public void buildDataSign() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("productid", productid);
    params.put("packageid", packageid);
    params.put("softname", softname);
    params.put("softversion", softversion);
    params.put("language", language);

    String datasign = MD5Utils.appendArgumentMapToMd5String(params);
    this.datasign = MD5Utils.md5(datasign);
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setOrderprice(float orderprice) {
    this.orderprice = orderprice;
  }

  public void setPackageid(int packageid) {
    this.packageid = packageid;
  }

  public void setProductid(int productid) {
    this.productid = productid;
  }

  public void setSoftname(String softname) {
    this.softname = softname;
  }

  public void setSoftversion(String softversion) {
    this.softversion = softversion;
  }
}
