/*
 * Response with an integer code and a paypack string; unlike OrderParamResp, it does not extend
 * BaseResp.
 */
package com.dornenor.camera.model.http.bean;

public class PaySubscribeResp {

  private int code;
  private String paypack;

  public int getCode() {
    return code;
  }

  public String getPaypack() {
    return paypack;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setPaypack(String paypack) {
    this.paypack = paypack;
  }
}
