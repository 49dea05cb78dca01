/*
 * Lets a listener learn that a background face-detection pass has finished.
 */
package com.bravotra.beauty.render;

public interface FaceCallback {
    void onDetectionDone();
}
