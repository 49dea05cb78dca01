/*
 * Holds one face (an id, an aspect ratio, a rectangle and a private copy of its landmark points)
 * together with beauty strength values, and turns these into the two adjustment objects of the
 * video library. Each getter builds its adjustment from fixed landmark indices on the first call
 * that finds enough points, caches it, and on every call pushes the current strength values onto
 * that same object. Because points are copied on the way in and again before building, neither the
 * caller's array nor the library objects share PointF instances with this class.
 */
package com.bravotra.beauty.face;

import android.graphics.PointF;
import android.graphics.RectF;

import com.vecore.models.VisualFilterConfig;

public class FaceInfo2 {
    /**
     * Stays all zeros when the constructor gets a null rect; it is final, and getFaceRect hands
     * out this same instance, so a caller that changes the returned rect changes this face's rect.
     */
    private final RectF faceRect = new RectF();
    private final PointF[] facePoints;
    /**
     * Used only as the first argument of FaceAdjustmentExtra.setFacePoints.
     */
    private final float aspectRatio;
    private final int faceId;
    /**
     * Strength values start at 0; getAdjustment reapplies bigEyes and faceLift, and
     * getAdjustmentExtra reapplies the rest, on each call.
     */
    private float bigEyes = 0;
    private float faceLift = 0;
    private float faceWidth = 0;;
    private float chinWidth;
    private float chinHeight;
    private float eyeDistance;
    private float eyeSlant;
    private float eyeWidth;
    private float eyeHeight;
    private float noseWidth;
    private float noseHeight;
    private float mouthWidth;
    private float lipLower;
    private float lipUpper;
    private float smile;
    /**
     * Both adjustments are null until a getter first finds enough points, and are then reused for
     * the life of this object.
     */
    private VisualFilterConfig.FaceAdjustment faceAdjustment;
    private VisualFilterConfig.FaceAdjustmentExtra faceAdjustmentExtra;

    public FaceInfo2(int faceId, float ratio, RectF rect, PointF[] points) {
        this.faceId = faceId;
        aspectRatio = ratio;
        // A null points array becomes an empty array, which later makes both getters return null.
        facePoints = copyPoints(points);
        if (rect != null) {
            faceRect.set(rect);
        }
    }

    /**
     * Deep copy: each element becomes a new PointF with the same x and y, so every element of a
     * non-null array must itself be non-null.
     */
    private PointF[] copyPoints(PointF[] points) {
        if (points == null) {
            return new PointF[0];
        }
        PointF[] pointFs = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            pointFs[i] = new PointF(points[i].x, points[i].y);
        }
        return pointFs;
    }

    public RectF getFaceRect() {
        return faceRect;
    }

    public void setBigEyes(float bigEyes) {
        this.bigEyes = bigEyes;
    }

    /**
     * Returns null while fewer than 105 points exist, and nothing is cached in that case, so each
     * later call checks again.
     */
    public VisualFilterConfig.FaceAdjustmentExtra getAdjustmentExtra() {
        if (faceAdjustmentExtra == null) {
            PointF[] pointFs = copyPoints(facePoints);
            if (pointFs.length < 105) {
                return null;
            }
            faceAdjustmentExtra = new VisualFilterConfig.FaceAdjustmentExtra();

            // Each group takes landmark indices in a fixed order; the highest index read here is
            // 102, which the 105-point check above covers.
            PointF[] leftChinFaceBottom = {pointFs[0], pointFs[4], pointFs[8], pointFs[13]};
            PointF[] rightChinFaceBottom = {pointFs[33], pointFs[28], pointFs[25], pointFs[20]};
            PointF[] noseLeftRight = {pointFs[47], pointFs[51]};

            PointF[] topLip = {pointFs[55], pointFs[54], pointFs[53], pointFs[52], pointFs[57], pointFs[56]};

            PointF[] bottomLip = {pointFs[58], pointFs[59], pointFs[60], pointFs[61], pointFs[62], pointFs[63]};

            PointF[] eyeUpDowns = {pointFs[84], pointFs[86], pointFs[88], pointFs[90], pointFs[92], pointFs[94]};
            PointF chinContour = pointFs[16];
            PointF eyePupilCenterLeft = pointFs[98];
            PointF eyePupilCenterRight = pointFs[102];
            faceAdjustmentExtra.setFacePoints(aspectRatio, leftChinFaceBottom, rightChinFaceBottom,
                    chinContour, noseLeftRight, topLip, bottomLip, eyeUpDowns, eyePupilCenterLeft, eyePupilCenterRight);

        }
        // Runs on every call, including the first, so the cached object always carries the latest
        // strength values.
        faceAdjustmentExtra.setFaceWidth(faceWidth);
        faceAdjustmentExtra.setChinWidth(chinWidth);
        faceAdjustmentExtra.setChinHeight(chinHeight);
        faceAdjustmentExtra.setEyeDistance(eyeDistance);
        faceAdjustmentExtra.setEyeSlant(eyeSlant);
        faceAdjustmentExtra.setEyeWidth(eyeWidth);
        faceAdjustmentExtra.setEyeHeight(eyeHeight);
        faceAdjustmentExtra.setNoseWidth(noseWidth);
        faceAdjustmentExtra.setNoseHeight(noseHeight);
        faceAdjustmentExtra.setMouthWidth(mouthWidth);
        faceAdjustmentExtra.setLipLower(lipLower);
        faceAdjustmentExtra.setLipUpper(lipUpper);
        faceAdjustmentExtra.setSmile(smile);
        return faceAdjustmentExtra;
    }

    public void setFaceLift(float faceLift) {
        this.faceLift = faceLift;
    }

    /**
     * Same caching as getAdjustmentExtra, except that it needs at least 106 points and only bigEyes
     * and faceLift are reapplied on each call.
     */
    public VisualFilterConfig.FaceAdjustment getAdjustment() {
        if (faceAdjustment == null) {
            PointF[] pointFs = copyPoints(facePoints);
            if (pointFs.length < 106) {
                return null;
            }
            faceAdjustment = new VisualFilterConfig.FaceAdjustment();
            // These locals shadow the faceWidth and facePoints fields; they only group indices for
            // the flattened array below.
            PointF[] faceWidth = {pointFs[4], pointFs[16],
                    pointFs[28], pointFs[46]};
            // Indices 104 and 105 are why this getter needs at least 106 points.
            PointF[] eyePoint = {pointFs[104], pointFs[105],
                    pointFs[0], pointFs[32]};
            PointF[] mouthPoint = {pointFs[7], pointFs[26]};
            PointF[] noseWidth = {pointFs[12], pointFs[21]};
            // The twelve points are passed in this order: four width points, four eye points, two
            // mouth points, two nose points.
            PointF[] facePoints = {faceWidth[0], faceWidth[1], faceWidth[2], faceWidth[3],
                    eyePoint[0], eyePoint[1], eyePoint[2], eyePoint[3],
                    mouthPoint[0], mouthPoint[1], noseWidth[0], noseWidth[1]};
            faceAdjustment.setFacePoints(facePoints);
        }
        faceAdjustment.setBigEyes(bigEyes);
        faceAdjustment.setFaceLift(faceLift);
        return faceAdjustment;
    }

    public float getFaceLift() {
        return faceLift;
    }

    public int getFaceId() {
        return faceId;
    }

    public float getBigEyes() {
        return bigEyes;
    }
}
