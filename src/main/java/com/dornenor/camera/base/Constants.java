package com.dornenor.camera.base;

/**
 * App-wide constants.
 */
public final class Constants {
    private Constants() {
    }

    /**
     * Values of CameraApplicationBase.initState: which screen a WeChat-pay result belongs to.
     */
    public static final int wechatpay_cart_pay = 1;
    public static final int wechatpay_order_e_photo_detail_activity = 2;
    public static final int wechatpay_order_print_photo_detail_activity = 3;
    public static final int wechatpay_orderviewpagefragmentpay = 4;

    /**
     * Size titles for which the print cart adds a smart-recommended ("智能推荐") extra item.
     */
    public static final String[] zntjTitle = {"一寸", "二寸", "小二寸", "大一寸"};

    /**
     * Where the photo being edited came from.
     */
    public enum FileFromWhere {
        FontCamera("1"), BackCamera("2"), File("3");

        private final String type;

        FileFromWhere(String type) {
            this.type = type;
        }

        /**
         * The source_mode value the uploads send.
         */
        public String getType() {
            return type;
        }
    }
}
