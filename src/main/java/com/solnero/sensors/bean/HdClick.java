/*
 * Carries the optional fields of a click event. toProperties copies each non-null one into a
 * LinkedHashMap in declaration order, and SensorsTracker.trackHdEventClick sends that map as event
 * properties.
 */
package com.solnero.sensors.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fields of one Click event; toProperties() gives them under their wire names (unset ones left out). */
public class HdClick {
    private String hd_aname;
    private String hd_title;
    private String hd_tab_name;
    private String hd_module;
    /**
     * An enum so the sent value can only be one of HdClickType's names.
     */
    private HdClickType hd_click_type;
    private String hd_name;

    public void setHd_aname(String hd_aname) {
        this.hd_aname = hd_aname;
    }

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public void setHd_tab_name(String hd_tab_name) {
        this.hd_tab_name = hd_tab_name;
    }

    public void setHd_module(String hd_module) {
        this.hd_module = hd_module;
    }

    public void setHd_click_type(HdClickType hd_click_type) {
        this.hd_click_type = hd_click_type;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    /**
     * Returns a new map on each call, so callers may change it without touching this object. With
     * no field set, the map is empty.
     */
    public Map<String, Object> toProperties() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (hd_aname != null) map.put("hd_aname", hd_aname);
        if (hd_title != null) map.put("hd_title", hd_title);
        if (hd_tab_name != null) map.put("hd_tab_name", hd_tab_name);
        if (hd_module != null) map.put("hd_module", hd_module);
        // Sent as the constant's name, so Button becomes the string "Button", not a JSON object.
        if (hd_click_type != null) map.put("hd_click_type", hd_click_type.toString());
        if (hd_name != null) map.put("hd_name", hd_name);
        return map;
    }
}
