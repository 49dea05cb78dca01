/*
 * Carries the optional strings of a cashier event. toProperties copies each non-null one into a
 * LinkedHashMap in the fixed order title, name, subitem, and SensorsTracker.trackHdEventCashier
 * turns that map into event properties.
 */
package com.solnero.sensors.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fields of one Cashier event; toProperties() gives them under their wire names (unset ones left out). */
public class HdCashier {
    private String hd_title;
    private String hd_name;
    private String hd_subitem;

    public String getHd_title() {
        return hd_title;
    }

    public String getHd_name() {
        return hd_name;
    }

    public void setHd_title(String hd_title) {
        this.hd_title = hd_title;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public void setHd_subitem(String hd_subitem) {
        this.hd_subitem = hd_subitem;
    }

    /**
     * Returns a new map on each call. With nothing set it is empty, and the event then carries
     * only context properties and the app version.
     */
    public Map<String, Object> toProperties() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (hd_title != null) map.put("hd_title", hd_title);
        if (hd_name != null) map.put("hd_name", hd_name);
        if (hd_subitem != null) map.put("hd_subitem", hd_subitem);
        return map;
    }
}
