// Stand-in for Alibaba MNNKit face detection (com.alibaba.android.mnnkit, JCenter only, not served by
// Maven Central): no model is bundled, so detection reports no face.
package com.alibaba.android.mnnkit.entity;

import android.graphics.Rect;

public class FaceDetectionReport {
    public int faceID;
    public Rect rect;
    /** 106 key points as x0, y0, x1, y1, ... */
    public float[] keyPoints;
}
