// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// a wrapped GL texture id and target.
package com.vecore.gles;

public class ExtTexture {
    private final int target;
    private final int id;
    private boolean opaque = true;
    private boolean flipVertically;

    public ExtTexture(GLES20Canvas canvas, int target, int id) {
        this.target = target;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setFlipperVertically(boolean flip) {
        this.flipVertically = flip;
    }
}
