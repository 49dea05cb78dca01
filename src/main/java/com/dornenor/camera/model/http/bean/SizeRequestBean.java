/*
 * Request body for fetching the size list, signing productinfo, deviceid, timestamp, tab and
 * page_size into datasign. Set tab and page_size before calling buildDataSign.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

public class SizeRequestBean extends RequestBean {
    private int tab;
    private int page_size;

    /**
     * Reads the fields at call time, so a later setTab or setPage_size leaves datasign out of step
     * with the body.
     */
    public void buildDataSign() {

        Map<String, Object> params = new HashMap<>();
        params.put("productinfo", productinfo);
        params.put("deviceid", deviceid);
        params.put("timestamp", timestamp);
        params.put("tab", tab);
        params.put("page_size", page_size);

        String md5str = MD5Utils.appendArgumentMapToMd5String(params);
        datasign = MD5Utils.md5(md5str);

    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }
}
