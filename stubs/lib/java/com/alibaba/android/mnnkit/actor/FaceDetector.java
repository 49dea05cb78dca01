// Stand-in for Alibaba MNNKit face detection (com.alibaba.android.mnnkit, JCenter only, not served by
// Maven Central): no model is bundled, so detection reports no face.
package com.alibaba.android.mnnkit.actor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;

public class FaceDetector {
    public enum FaceDetectMode {
        MOBILE_DETECT_MODE_VIDEO,
        MOBILE_DETECT_MODE_IMAGE
    }

    public static class FaceDetectorCreateConfig {
        public FaceDetectMode mode = FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;
    }

    private boolean released;

    /** Reports the new detector on the main thread, as the real SDK does once its model is loaded. */
    public static void createInstanceAsync(Context context, FaceDetectorCreateConfig config,
                                           InstanceCreatedListener<FaceDetector> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSucceeded(new FaceDetector()));
    }

    /** The faces found in the bitmap: always none here. */
    public FaceDetectionReport[] inference(Bitmap bitmap, long detectConfig, int inAngle, int outAngle, MNNFlipType flipType) {
        if (released) {
            throw new IllegalStateException("FaceDetector released");
        }
        return new FaceDetectionReport[0];
    }

    public void release() {
        released = true;
    }
}
