// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// an offscreen colour texture (its size only: the stand-in draws with android.graphics, not GL).
package com.vecore.gles;

public class RawTexture {
    final int width;
    final int height;
    final boolean opaque;

    public RawTexture(int width, int height, boolean opaque) {
        this.width = width;
        this.height = height;
        this.opaque = opaque;
    }
}
