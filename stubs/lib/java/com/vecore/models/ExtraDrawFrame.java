// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// one frame handed to an ExtraDrawFrameListener.
package com.vecore.models;

public class ExtraDrawFrame {
    public int textureId;
    /** 1 for an external OES texture, 0 for a 2D one. */
    public int flags;
    public int width;
    public int height;
    public int degress;
    public float[] transforms;
}
