// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// the player/exporter of scenes; here it shows its first scene in a VirtualVideoView and draws
// snapshots of it with android.graphics (SkinBeauty's colour settings applied, other filters not).
package com.vecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.vecore.exception.InvalidStateException;
import com.vecore.models.Scene;

import java.util.ArrayList;
import java.util.List;

public class VirtualVideo {
    private final List<Scene> scenes = new ArrayList<>();
    private float previewAspectRatio;
    private VirtualVideoView view;
    private boolean released;

    public static Scene createScene() {
        return new Scene();
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    public void setPreviewAspectRatio(float aspectRatio) {
        this.previewAspectRatio = aspectRatio;
    }

    public void build(VirtualVideoView view) throws InvalidStateException {
        if (released) {
            throw new InvalidStateException("VirtualVideo released");
        }
        if (scenes.isEmpty()) {
            throw new InvalidStateException("no scene added");
        }
        this.view = view;
        view.show(scenes.get(0));
    }

    /** Drops the scenes; the view built from them goes blank. */
    public void reset() {
        scenes.clear();
        if (view != null) {
            view.show(null);
        }
    }

    public void release() {
        reset();
        view = null;
        released = true;
    }

    /**
     * Draws the first scene into the given bitmap at its size. Answers false when there is no scene
     * or the bitmap cannot be drawn into.
     */
    public boolean getSnapshot(Context context, float position, Bitmap bitmap, boolean exact) {
        if (released || scenes.isEmpty() || bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return false;
        }
        scenes.get(0).draw(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return true;
    }
}
