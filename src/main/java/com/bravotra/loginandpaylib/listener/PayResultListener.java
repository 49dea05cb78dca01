package com.bravotra.loginandpaylib.listener;

import com.bravotra.loginandpaylib.config.PayWay;

/**
 * Payment progress. onPayResult is the server-confirmed outcome; the other two are optional.
 */
public interface PayResultListener {
    void onPayResult(PayWay payWay, String orderNo, boolean isSuccess);

    default void onPayCancel(PayWay payWay, String orderNo) {
        PayResultListenerKt.onPayCancel(this, payWay, orderNo);
    }

    default void onPayAppOrder(String orderNo, boolean isNative) {
        PayResultListenerKt.onPayAppOrder(this, orderNo, isNative);
    }
}
