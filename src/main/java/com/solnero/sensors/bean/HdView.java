package com.solnero.sensors.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fields of one View event; toProperties() gives them under their wire names (unset ones left out). */
public class HdView {
    private String hd_title;
    private String hd_name;

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public Map<String, Object> toProperties() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (hd_title != null) map.put("hd_title", hd_title);
        if (hd_name != null) map.put("hd_name", hd_name);
        return map;
    }
}
