/*
 * Response type extending BaseResp with a single paypack string.
 */
package com.dornenor.camera.model.http.bean;

public class OrderParamResp extends BaseResp {

  private String paypack;

  public String getPaypack() {
    return paypack;
  }

  public void setPaypack(String paypack) {
    this.paypack = paypack;
  }
}
