/*
 * Payment platforms. HdPayment sends the constant's name as hd_paid_platform.
 */
package com.solnero.sensors.bean;

public enum HdPaidPlatform {
    WeChatPay,
    Alipay
}
