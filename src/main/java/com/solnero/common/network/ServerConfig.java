/*
 * Immutable holder for the four identity strings that RetrofitManager.create passes to its
 * ClientInfo interceptor. None of the values is checked, so any of them may be null.
 */
package com.solnero.common.network;

/**
 * The client's identity sent with every request of the network RetrofitManager.
 */
public class ServerConfig {
    private final String productId;
    private final String version;
    private final String credits;
    private final String channel;

    public ServerConfig(String productId, String version, String credits, String channel) {
        this.productId = productId;
        this.version = version;
        this.credits = credits;
        this.channel = channel;
    }

    public String getProductId() {
        return productId;
    }

    public String getVersion() {
        return version;
    }

    public String getCredits() {
        return credits;
    }

    public String getChannel() {
        return channel;
    }
}
