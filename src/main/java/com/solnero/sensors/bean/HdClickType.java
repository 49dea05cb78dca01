/*
 * Click kinds. HdClick sends the constant's name, "Button", as hd_click_type.
 */
package com.solnero.sensors.bean;

public enum HdClickType {
    Button
}
