/*
 * Holds an image path and its size in KB for the compress grid; SelectedImageAdapter reads both
 * for each tile. The constructors follow Kotlin's default-argument pattern: the no-argument form
 * passes mask 1, which replaces the path with null. Only path and length come from input, while
 * quality and scale start at 100 and 1.0.
 */
package com.dornenor.camera.ui.compress;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

public final class ConvertImageInfo {
    private final String path;
    private int width;
    private int height;
    private int targetWidth;
    private int targetHeight;
    private long length;
    private int quality;
    private float scale;

    public final void setLength(long length) {
        this.length = length;
    }

    public final long getLength() {
        return this.length;
    }

    public ConvertImageInfo()
    {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public final String getPath() {
        return this.path;
    }

    @Override
    public String toString() {
        return "ConvertImageInfo(path=" + this.path + ", width=" + this.width + ", height=" + this.height + ", targetWidth=" + this.targetWidth + ", targetHeight=" + this.targetHeight + ", length=" + this.length + ", quality=" + this.quality + ", scale=" + this.scale + ")";
    }

    public ConvertImageInfo(String path) {
        this.path = path;
        this.quality = 100;
        this.scale = 1.0F;
        if (path != null) {
            // Integer division truncates, so a 1,536-byte file reports 1. File.length() returns 0
            // for a missing file instead of throwing.
            try {
                // File size in KB
                this.setLength(new File(this.getPath()).length() / (long) 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public ConvertImageInfo(String path, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the default null path; with mask 0 the given path is kept.
        this((mask & 1) != 0 ? null : path);
    }
}
