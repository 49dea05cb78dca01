/*
 * Holds app-wide constants for product identifiers, the product name, VIP membership pricing and
 * VIP package ids. Everything is static and read directly by other code, with no methods or
 * instances involved. Only X_Credits is non-final, so it alone can be reassigned at runtime and
 * every reader sees the latest value.
 */
package com.dornenor.camera.model.http.bean;

public class Product {
    public static final int PACKAGE_ID = 9999;
    public static final int PRODUCT_ID = 420;

    /**
     * Same literal as RequestBean.productinfo, but the two are separate, so changing one does not
     * change the other.
     */
    public static final String PRODUCT_INFO = "YOUR_PRODUCT_INFO";
    public static final String PRODUCT_INFO_128_APP = "YOUR_PRODUCT_INFO_128_APP";
    public static final String PRODUCT_INFO_148_APP = "YOUR_PRODUCT_INFO_148_APP";
    public static final String PRODUCT_INFO_178_APP = "YOUR_PRODUCT_INFO_178_APP";
    public static final String PRODUCT_INFO_198_APP = "YOUR_PRODUCT_INFO_198_APP";

    public static final String PRODUCT_NAME = "证件照全能管家";

    public static String X_Credits = "YOUR_X_CREDITS";

    /**
     * The prices and coupons below are plain ints and carry no unit here.
     */
    public static final int VIP_RETAIN = 10;

    public static final int VIP_MONTH_PRICE = 38;
    public static final int VIP_YEAR_PRICE = 108;
    public static final int VIP_YEAR_COUPON = 50;
    public static final int VIP_FOREVER_PRICE= 168;
    public static final int VIP_FOREVER_COUPON = 100;


    public static final int VIP_YEAR_PACKAGE_ID = 762;
    public static final int VIP_FOREVER_PACKAGE_ID = 763;
    public static final int VIP_MONTH_PACKAGE_ID = 1045;
}
