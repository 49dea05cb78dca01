/*
 * Gives the app's five array resources their integer IDs, 0x7F030000 through 0x7F030004, with 0x03
 * as the type byte.
 */
package com.dornenor.camera;

public final class R$array {
    public static final int camera_tips = 2130903040;
    public static final int camera_tips2 = 2130903041;
    public static final int making_photo_list = 2130903042;
    public static final int order_type = 2130903043;
    public static final int stringarray_hot = 2130903044;

    private R$array() {
        super();
    }
}
