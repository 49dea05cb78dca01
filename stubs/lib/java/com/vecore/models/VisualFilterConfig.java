// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// filter settings attached to a MediaObject; held as given. Only SkinBeauty's whitening and ruddy
// change the drawn picture (a colour matrix); smoothing and the face shape settings are not rendered.
package com.vecore.models;

import android.graphics.PointF;

public class VisualFilterConfig {

    public static class SkinBeauty extends VisualFilterConfig {
        private float beauty;
        private float whitening;
        private float ruddy;

        public SkinBeauty(float beauty) {
            this.beauty = beauty;
        }

        public SkinBeauty setWhitening(float whitening) {
            this.whitening = whitening;
            return this;
        }

        public SkinBeauty setRuddy(float ruddy) {
            this.ruddy = ruddy;
            return this;
        }

        /** Whitening lifts every channel, ruddy lifts red; both by up to a quarter of full scale. */
        android.graphics.ColorMatrix toColorMatrix() {
            float lift = 64f * whitening;
            return new android.graphics.ColorMatrix(new float[]{
                    1, 0, 0, 0, lift + 64f * ruddy,
                    0, 1, 0, 0, lift,
                    0, 0, 1, 0, lift,
                    0, 0, 0, 1, 0});
        }
    }

    public static class FaceAdjustment extends VisualFilterConfig {
        private PointF[] facePoints;
        private float bigEyes;
        private float faceLift;

        public FaceAdjustment setFacePoints(PointF[] facePoints) {
            this.facePoints = facePoints;
            return this;
        }

        public FaceAdjustment setBigEyes(float bigEyes) {
            this.bigEyes = bigEyes;
            return this;
        }

        public FaceAdjustment setFaceLift(float faceLift) {
            this.faceLift = faceLift;
            return this;
        }
    }

    public static class FaceAdjustmentExtra extends VisualFilterConfig {
        private float aspectRatio;
        private PointF[][] points;
        private PointF[] centers;
        private final float[] values = new float[13];

        public FaceAdjustmentExtra setFacePoints(float aspectRatio, PointF[] leftChinFaceBottom, PointF[] rightChinFaceBottom,
                                                 PointF chinContour, PointF[] noseLeftRight, PointF[] topLip,
                                                 PointF[] bottomLip, PointF[] eyeUpDowns, PointF eyePupilCenterLeft,
                                                 PointF eyePupilCenterRight) {
            this.aspectRatio = aspectRatio;
            this.points = new PointF[][]{leftChinFaceBottom, rightChinFaceBottom, noseLeftRight, topLip, bottomLip, eyeUpDowns};
            this.centers = new PointF[]{chinContour, eyePupilCenterLeft, eyePupilCenterRight};
            return this;
        }

        public FaceAdjustmentExtra setFaceWidth(float v) {
            values[0] = v;
            return this;
        }

        public FaceAdjustmentExtra setChinWidth(float v) {
            values[1] = v;
            return this;
        }

        public FaceAdjustmentExtra setChinHeight(float v) {
            values[2] = v;
            return this;
        }

        public FaceAdjustmentExtra setEyeDistance(float v) {
            values[3] = v;
            return this;
        }

        public FaceAdjustmentExtra setEyeSlant(float v) {
            values[4] = v;
            return this;
        }

        public FaceAdjustmentExtra setEyeWidth(float v) {
            values[5] = v;
            return this;
        }

        public FaceAdjustmentExtra setEyeHeight(float v) {
            values[6] = v;
            return this;
        }

        public FaceAdjustmentExtra setNoseWidth(float v) {
            values[7] = v;
            return this;
        }

        public FaceAdjustmentExtra setNoseHeight(float v) {
            values[8] = v;
            return this;
        }

        public FaceAdjustmentExtra setMouthWidth(float v) {
            values[9] = v;
            return this;
        }

        public FaceAdjustmentExtra setLipLower(float v) {
            values[10] = v;
            return this;
        }

        public FaceAdjustmentExtra setLipUpper(float v) {
            values[11] = v;
            return this;
        }

        public FaceAdjustmentExtra setSmile(float v) {
            values[12] = v;
            return this;
        }
    }
}
