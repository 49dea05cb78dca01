/*
 * Currencies. HdOrder and HdPayment send the constant's name, "CNY", as hd_currency.
 */
package com.solnero.sensors.bean;

public enum HdCurrency {
    CNY
}
