/*
 * Login request whose buildDataSign hashes the inherited product, device and timestamp fields
 * together with its own token and flag, storing the result in the inherited datasign.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;

public class LoginAccelerateRequestBean extends RequestBean {


  /**
   * 请求token
   */
  protected String accesstoken;
  private int showvip;

  /**
   * Call this after every setter: the signature captures the current values, so a later change
   * leaves datasign stale.
   */
  public void buildDataSign() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("productinfo", productinfo);
    params.put("deviceid", deviceid);
    params.put("timestamp", timestamp);
    params.put("accesstoken", accesstoken);
    params.put("showvip", showvip);

    String datasign = MD5Utils.appendArgumentMapToMd5String(params);
    super.datasign = MD5Utils.md5(datasign);
  }

  public void setAccesstoken(String accesstoken) {
    this.accesstoken = accesstoken;
  }

  public void setShowvip(int showvip) {
    this.showvip = showvip;
  }
}
