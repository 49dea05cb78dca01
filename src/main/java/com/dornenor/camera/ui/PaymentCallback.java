/*
 * Lists payment actions: Alipay or WeChat requests with an order, paying, saving one or all, and
 * toggling touch.
 */
package com.dornenor.camera.ui;

import com.dornenor.camera.model.http.bean.AppOrderResp;

/**
 * 支付回调
 */
public interface PaymentCallback {
    void pay();
    void save();
    void saveAll();
    void setCanTouchable(boolean canTouchable);

    void requestAliPay(AppOrderResp orderBean);

    void requestWeChatPay(AppOrderResp orderBean);

}
