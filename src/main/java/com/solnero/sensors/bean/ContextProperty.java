package com.solnero.sensors.bean;

/**
 * Preset properties that can be attached to events through HdContextProperties.setProperty. The
 * wire key is the constant's toString().
 */
public enum ContextProperty {
    AB("hd_ab");

    private final String key;

    ContextProperty(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
