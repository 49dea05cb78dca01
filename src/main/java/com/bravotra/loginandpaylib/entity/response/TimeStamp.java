/*
 * Response carrying a single server UTC time value.
 */
package com.bravotra.loginandpaylib.entity.response;

public class TimeStamp extends BaseResponse {
    private long utctime;

    public long getUtctime() {
        return utctime;
    }

    public void setUtctime(long utctime) {
        this.utctime = utctime;
    }
}
