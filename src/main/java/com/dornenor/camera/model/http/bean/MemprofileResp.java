/*
 * Response type extending BaseResp with a user profile object and a nested record of three integer
 * counters.
 */
package com.dornenor.camera.model.http.bean;

import com.bravotra.loginandpaylib.entity.response.UserInfo;

public class MemprofileResp extends BaseResp {

  private UserInfo userinfo;
  private VipLimitBean vip_limit;


  public UserInfo getUserinfo() {
    return userinfo;
  }

  public VipLimitBean getVip_limit() {
    return vip_limit;
  }

  public void setUserinfo(UserInfo userinfo) {
    this.userinfo = userinfo;
  }

  public void setVip_limit(VipLimitBean vip_limit) {
    this.vip_limit = vip_limit;
  }

  /**
   * Snake-case field names are kept as they are so they line up with keys when a field-name mapper
   * such as Gson fills them; the ints stay 0 when a key is absent.
   */
  public static class VipLimitBean {

    private int date_interval;
    private int max_times;
    private int use_times;

    public int getDate_interval() {
      return date_interval;
    }

    public int getMax_times() {
      return max_times;
    }

    public int getUse_times() {
      return use_times;
    }

    public void setDate_interval(int date_interval) {
      this.date_interval = date_interval;
    }

    public void setMax_times(int max_times) {
      this.max_times = max_times;
    }

    public void setUse_times(int use_times) {
      this.use_times = use_times;
    }
  }
}
