/*
 * Builds a request whose signature covers ten values: the inherited productinfo, deviceid and
 * timestamp, plus the account, user token, source id, clothes string, spec, photo width and photo
 * height set through the setters. buildDataSign must run after all setters, as it does in
 * IDPhotoRepository.changeClothes, because it hashes the values present at that moment into
 * datasign.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;

public class ChangeClothesRequestBean extends RequestBean {

    private String account;
    private String usertoken;
    private int source_id;
    private String clothes;
    private String photo_spec;
    private int photo_width;
    private int photo_height;

    public ChangeClothesRequestBean() {

    }

    public void buildDataSign() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productinfo", productinfo);
        map.put("deviceid", deviceid);
        map.put("timestamp", timestamp);
        map.put("account", account);
        map.put("usertoken", usertoken);
        // The int fields enter the map boxed as Integer, so an unset one still gets an entry
        // holding 0 rather than being left out.
        map.put("source_id", source_id);
        map.put("clothes", clothes);
        map.put("photo_spec", photo_spec);
        map.put("photo_width", photo_width);
        map.put("photo_height", photo_height);
        datasign = MD5Utils.md5(MD5Utils.appendArgumentMapToMd5String(map));
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClothes(String clothes) {
        this.clothes = clothes;
    }

    public void setPhoto_height(int photo_height) {
        this.photo_height = photo_height;
    }

    public void setPhoto_spec(String photo_spec) {
        this.photo_spec = photo_spec;
    }

    public void setPhoto_width(int photo_width) {
        this.photo_width = photo_width;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
