/*
 * Holds one shared set of cashier values (title, name, sub-item) that callers fill through chained
 * setters and turn into an HdCashier for analytics. The fields are static, so every setter changes
 * what any later toCashier call sends. Each setter returns the singleton so calls chain, e.g.
 * getInstance().pageCashier().setName(n).toCashier().
 */
package com.dornenor.camera.utils.analytics;

import com.solnero.sensors.bean.HdCashier;

public class CashierInfo {

    private static volatile CashierInfo instance;

    private static String title;

    public static CashierInfo getInstance() {
        if (instance == null) {
            synchronized (CashierInfo.class) {
                if (instance == null) {
                    instance = new CashierInfo();
                }
            }
        }
        return instance;
    }

    private static String name;
    private static String subitem;

    /**
     * Reads the current static values, so any field never set goes out as null.
     */
    public HdCashier toCashier() {
        HdCashier cashier = new HdCashier();
        cashier.setHd_title(title);
        cashier.setHd_name(name);
        cashier.setHd_subitem(subitem);
        return cashier;
    }
    public CashierInfo pageCashier(){
        setTitle("页面收银台");
        return instance;
    }
    public CashierInfo setSubitem(String subitem) {
        CashierInfo.subitem = subitem;
        return instance;
    }

    public CashierInfo setTitle(String title) {
        CashierInfo.title = title;
        return instance;
    }
    public CashierInfo retainCashier(){
        setTitle("挽留收银台");
        return instance;
    }
    public CashierInfo setName(String name) {
        CashierInfo.name = name;
        return instance;
    }
}
