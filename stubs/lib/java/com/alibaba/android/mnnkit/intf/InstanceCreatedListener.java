// Stand-in for Alibaba MNNKit face detection (com.alibaba.android.mnnkit, JCenter only, not served by
// Maven Central): no model is bundled, so detection reports no face.
package com.alibaba.android.mnnkit.intf;

public interface InstanceCreatedListener<T> {
    void onSucceeded(T instance);

    void onFailed(int code, Error error);
}
