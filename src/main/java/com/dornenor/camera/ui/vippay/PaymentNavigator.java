package com.dornenor.camera.ui.vippay;

import com.bravotra.loginandpaylib.config.PayWay;

/**
 * Implemented by VipPaymentActivity: starts the payment app once the order parameters are known.
 */
public interface PaymentNavigator {
    /**
     * appOrderNo is the pay pack of payorderparm; the login-and-pay library places the order with
     * it (sent as orderpackinfo).
     */
    void requestNewPay(PayWay payWay, String appOrderNo);
}
