/*
 * Two payment method strings, used where a request takes a paymethod value.
 */
package com.dornenor.camera.model.http.bean;

public class PayMethodHttpParam {

  /**
   * 微信支付
   */
  public static final String WX = "weixinpay";
  /**
   * 支付宝支付
   */
  public static final String ALI = "alipay";
}
