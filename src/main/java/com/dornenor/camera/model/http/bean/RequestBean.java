/*
 * Base for signed request bodies, holding the fields that every subclass feeds into its signature.
 * deviceid and timestamp are filled by field initializers when a subclass instance is created, and
 * datasign stays null until the subclass's buildDataSign runs.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.http.utils.DeviceIdUtil;
import com.dornenor.camera.model.http.utils.TimeStampUtil;

public class RequestBean {
    protected String productinfo = "YOUR_PRODUCT_INFO";

    protected String deviceid = DeviceIdUtil.getInstance().getAndroidId();

    /**
     * Captured once at construction, so a signature built later still uses the creation-time
     * value.
     */
    protected long timestamp = TimeStampUtil.getServiceTime();

    protected String datasign;
}
