/*
 * Carries the optional fields of an order event. toProperties copies each non-null one into a
 * LinkedHashMap in declaration order, and SensorsTracker.trackOrder sends that map as event
 * properties. Strings and the currency name go out as JSON strings, and the amount goes out as a
 * number.
 */
package com.solnero.sensors.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fields of one Order event; toProperties() gives them under their wire names (unset ones left out). */
public class HdOrder {
    private String hd_sku;
    /**
     * Boxed so that null means "not set" and is left out, while an amount of 0 is still sent.
     */
    private Float hd_paid_amount;
    private String hd_cashier_title;
    private String hd_cashier_name;
    private String hd_subitem;
    private String hd_suit_id;
    private HdCurrency hd_currency;

    public void setHd_sku(String hd_sku) {
        this.hd_sku = hd_sku;
    }

    public void setHd_paid_amount(Float hd_paid_amount) {
        this.hd_paid_amount = hd_paid_amount;
    }

    public void setHd_cashier_title(String hd_cashier_title) {
        this.hd_cashier_title = hd_cashier_title;
    }

    public void setHd_cashier_name(String hd_cashier_name) {
        this.hd_cashier_name = hd_cashier_name;
    }

    public void setHd_subitem(String hd_subitem) {
        this.hd_subitem = hd_subitem;
    }

    public void setHd_suit_id(String hd_suit_id) {
        this.hd_suit_id = hd_suit_id;
    }

    public void setHd_currency(HdCurrency hd_currency) {
        this.hd_currency = hd_currency;
    }

    /**
     * Returns a new map on each call. An empty object gives an empty map.
     */
    public Map<String, Object> toProperties() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (hd_sku != null) map.put("hd_sku", hd_sku);
        // Stored as the Float itself, so it is sent as a JSON number. A NaN or infinite amount
        // makes SensorsTracker's put throw internally, and the key is then left out.
        if (hd_paid_amount != null) map.put("hd_paid_amount", hd_paid_amount);
        if (hd_cashier_title != null) map.put("hd_cashier_title", hd_cashier_title);
        if (hd_cashier_name != null) map.put("hd_cashier_name", hd_cashier_name);
        if (hd_subitem != null) map.put("hd_subitem", hd_subitem);
        if (hd_suit_id != null) map.put("hd_suit_id", hd_suit_id);
        // Only the constant name is sent, for example "CNY".
        if (hd_currency != null) map.put("hd_currency", hd_currency.toString());
        return map;
    }
}
