package com.bravotra.loginandpaylib.config;

/**
 * How the current user signed in. NONE is the anonymous device account or no user.
 */
public enum LoginType {
    NONE,
    PHONE,
    WX,
    QQ,
    ONE_KEY
}
