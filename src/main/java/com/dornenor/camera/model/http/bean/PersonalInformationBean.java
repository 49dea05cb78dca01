/*
 * Holder pairing one UserBean with a list of InfosBean entries; toString prints both together.
 */
package com.dornenor.camera.model.http.bean;

import java.util.ArrayList;

public final class PersonalInformationBean {
  private UserBean user;

  public final ArrayList<InfosBean> getInfos() {
    return this.infos;
  }

  public final UserBean getUser() {
    return this.user;
  }

  /**
   * Starts as an empty list, so getInfos returns non-null unless setInfos passes null.
   */
  private ArrayList<InfosBean> infos = new ArrayList<>();

  public final void setInfos(ArrayList<InfosBean> infos) {
    this.infos = infos;
  }

  public final void setUser(UserBean user) {
    this.user = user;
  }

  @Override
  public String toString() {
    return "PersonalInformationBean(user=" + this.user + ", infos=" + this.infos + ")";
  }
}
