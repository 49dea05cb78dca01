/*
 * Static no-op handlers for app-order and pay-cancel events; both ignore every argument and return
 * without effect.
 */
package com.bravotra.loginandpaylib.listener;

import com.bravotra.loginandpaylib.config.PayWay;

/**
 * PayResultListener 的默认空实现
 */
public final    class PayResultListenerKt {

    public static void onPayAppOrder(PayResultListener payResultListener, String orderNo, boolean isNative){

    }
    public static void onPayCancel(PayResultListener payResultListener, PayWay wayType, String resp){

    }
}
