/*
 * Payment outcome. HdPayment sends the constant's name, "Success" or "Fail", as hd_result.
 */
package com.solnero.sensors.bean;

public enum HdPaymentResult {
    Success,
    Fail
}
