package com.solnero.sensors.inter;

/**
 * Result of an OCPC report, on the main thread: the collector's answer, or null when the request
 * failed.
 */
public interface OCPCCallBack {
    void ocpcActivityCallBack(String response);
}
