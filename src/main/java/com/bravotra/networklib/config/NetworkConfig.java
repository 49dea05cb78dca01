package com.bravotra.networklib.config;

/**
 * Settings the host module hands to NetworkLib.init.
 */
public interface NetworkConfig {
    boolean isDebug();
}
