package com.bravotra.loginandpaylib.config;

/**
 * Membership band, worked out from the days left (see UserInfo.getVipType).
 */
public enum VipType {
    NONE,
    MONTH,
    QUARTER,
    YEAR,
    FOREVER
}
