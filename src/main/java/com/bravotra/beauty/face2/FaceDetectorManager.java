/*
 * Wraps the MNNKit face detector as a single shared instance. initDetector starts creation of a
 * video-mode detector asynchronously and turns off MNN monitoring. The detector field is filled
 * only by the success callback, so detect returns null until creation finishes and again after
 * release. getScaledKeyPoints turns one report's flat key-point array into 106 points, dividing
 * each coordinate by the given scale factors.
 */
package com.bravotra.beauty.face2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.alibaba.android.mnnkit.actor.FaceDetector;
import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;
import com.alibaba.android.mnnkit.monitor.MNNMonitor;

public class FaceDetectorManager {

    private static volatile FaceDetectorManager instance;

    private FaceDetectorManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static FaceDetectorManager getInstance() {
        if (instance == null) {
            instance = new FaceDetectorManager();
        }
        return instance;
    }

    private FaceDetector detector;

    public PointF[] getScaledKeyPoints(FaceDetectionReport report, float scaleX, float scaleY) {
        // 每个人脸 keyPoints 包含 106 个点，每个点 2 维坐标，floats -> [点1.x, 点1.y, 点2.x, 点2.y, 点3.x ....]
        PointF[] scaledKeyPoints = new PointF[106];

        // A null report, null key points or fewer than 212 floats (106 points × 2) give back an
        // array of 106 null entries.
        if (report != null && report.keyPoints != null && report.keyPoints.length >= 212) {
            float[] keyPoints = report.keyPoints;
            for (int i = 0; i < 106; i++) {
                // Point i reads floats 2i and 2i+1. For example, i = 3 reads indices 6 and 7, and
                // a raw x of 100 with scaleX 2 becomes 50.
                scaledKeyPoints[i] = new PointF(keyPoints[i * 2] / scaleX, keyPoints[i * 2 + 1] / scaleY);
            }
        }
        return scaledKeyPoints;
    }

    public void release() {
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }

    public FaceDetectorManager initDetector(Context context) {
        FaceDetector.FaceDetectorCreateConfig config = new FaceDetector.FaceDetectorCreateConfig();
        config.mode = FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;
        FaceDetector.createInstanceAsync(context, config, new InstanceCreatedListener<FaceDetector>() {
            @Override
            public void onSucceeded(FaceDetector faceDetector) {
                // This is the only place the detector is set, so detect keeps returning null until
                // this callback runs.
                detector = faceDetector;
            }

            @Override
            public void onFailed(int i, Error error) {
            }
        });
        MNNMonitor.setMonitorEnable(false);
        return this;
    }

    public FaceDetectionReport[] detect(Bitmap bitmap) {
        if (detector != null) {
            // Returns null instead of an empty array when the detector has not been created yet or
            // has been released.
            return detector.inference(bitmap, 0L, 0, 0, MNNFlipType.FLIP_NONE);
        }
        return null;
    }
}
