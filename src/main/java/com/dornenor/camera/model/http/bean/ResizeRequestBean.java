/*
 * Request body for a resize call that signs seven fields into datasign. Callers set account,
 * usertoken, source_id and photo_spec through the setters and then call buildDataSign. The
 * inherited productinfo, deviceid and timestamp join the signature.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class ResizeRequestBean extends RequestBean {

    private String account;
    private int source_id;
    private String photo_spec;//尺寸
    private String usertoken;
    /**
     * Must run after all setters, because it reads the current field values once; a setter called
     * afterwards leaves datasign describing old values.
     */
    public void buildDataSign() {

        // A HashMap does not keep put order, so the order of these calls does not decide the order
        // of the signed string.
        Map<String, Object> params = new HashMap<>();
        params.put("productinfo", productinfo);
        params.put("deviceid", deviceid);
        params.put("timestamp", timestamp);
        params.put("account", account);
        params.put("usertoken", usertoken);
        params.put("source_id", source_id);
        params.put("photo_spec", photo_spec);


        // The map is flattened to one string by MD5Utils and that string is hashed, giving the
        // value kept in the inherited datasign.
        String md5str = MD5Utils.appendArgumentMapToMd5String(params);
        datasign = MD5Utils.md5(md5str);

    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPhoto_spec(String photo_spec) {
        this.photo_spec = photo_spec;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }



}
