// Stand-in for Alibaba MNNKit face detection (com.alibaba.android.mnnkit, JCenter only, not served by
// Maven Central): no model is bundled, so detection reports no face.
package com.alibaba.android.mnnkit.entity;

public enum MNNFlipType {
    FLIP_NONE,
    FLIP_X,
    FLIP_Y,
    FLIP_XY
}
