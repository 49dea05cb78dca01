package com.bravotra.loginandpaylib.config;

/**
 * Payment channel; getValue is the paymethod the order request sends.
 */
public enum PayWay {
    WX("weixinpay"),
    ZFB("alipay");

    private final String value;

    PayWay(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
