// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// the SDK's GL drawing canvas, used by frame listeners. The stand-in's frames are no GL textures, so
// the drawing calls keep the render-target state and draw nothing.
package com.vecore.gles;

import android.opengl.Matrix;

public class GLES20Canvas {
    private int width;
    private int height;
    private RawTexture target;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void beginRenderTarget(RawTexture texture) {
        this.target = texture;
    }

    public void endRenderTarget() {
        this.target = null;
    }

    public void drawTexture(ExtTexture texture, float[] texMatrix, int x, int y, int w, int h) {
    }

    public void deleteRecycledResources() {
    }

    /** Rotates a 4x4 texture matrix in place about the texture centre by degrees. */
    public static void rotateTextureMatrix(float[] matrix, int degrees) {
        if (matrix == null || matrix.length < 16 || degrees % 360 == 0) {
            return;
        }
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f);
    }
}
