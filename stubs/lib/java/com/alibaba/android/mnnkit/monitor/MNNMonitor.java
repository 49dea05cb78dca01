// Stand-in for Alibaba MNNKit face detection (com.alibaba.android.mnnkit, JCenter only, not served by
// Maven Central): no model is bundled, so detection reports no face.
package com.alibaba.android.mnnkit.monitor;

/** Usage reporting switch of the SDK; nothing is reported here either way. */
public class MNNMonitor {
    private static boolean enabled;

    public static void setMonitorEnable(boolean enable) {
        enabled = enable;
    }
}
