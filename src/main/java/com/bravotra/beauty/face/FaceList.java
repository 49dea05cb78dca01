/*
 * Collects faces with distinct ids, plus width ratio, height ratio and scale values that start at
 * 0 and are only stored and returned.
 */
package com.bravotra.beauty.face;

import java.util.ArrayList;

public class FaceList {
    private final ArrayList<FaceInfo2> faces = new ArrayList<>();
    private float widthRatio = 0;
    private float heightRatio = 0;
    private float scale = 0;

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Skips null and any face whose id is already present, so the first face added for an id is
     * kept; the check is a linear scan.
     */
    public void addFace(FaceInfo2 face) {
        if (face == null) {
            return;
        }
        for (FaceInfo2 faceInfo : faces) {
            if (faceInfo.getFaceId() == face.getFaceId()) {
                return;
            }
        }
        faces.add(face);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * Returns the live list, so changes made by callers affect this instance.
     */
    public ArrayList<FaceInfo2> getFaces() {
        return faces;
    }

    public float getHeightRatio() {
        return heightRatio;
    }
}
