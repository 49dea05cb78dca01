package com.bravotra.networklib.config;

/**
 * Holds the NetworkConfig given at start-up. Before init, isDebug is false.
 */
public class NetworkLib {
    private static NetworkConfig sConfig;

    public static void init(NetworkConfig config) {
        sConfig = config;
    }

    public static boolean isDebug() {
        return sConfig != null && sConfig.isDebug();
    }
}
