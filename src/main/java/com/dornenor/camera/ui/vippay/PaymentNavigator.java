package com.dornenor.camera.ui.vippay;

import com.bravotra.loginandpaylib.config.PayWay;

/**
 * What the VIP payment page does for its view model.
 */
public interface PaymentNavigator {
    /**
     * The order is ready: pay it with the chosen way. appOrderNo is the order's pay pack from
     * payorderparm, which the login library's pay entry places and pays.
     */
    void requestNewPay(PayWay payWay, String appOrderNo);
}
