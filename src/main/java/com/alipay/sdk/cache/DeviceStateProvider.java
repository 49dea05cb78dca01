/*
 * Abstracts device identity lookups and a background-running check behind one interface.
 */
package com.alipay.sdk.cache;

public interface DeviceStateProvider {

    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();

}
