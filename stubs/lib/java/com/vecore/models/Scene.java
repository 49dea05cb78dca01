// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// the media of one output frame, drawn in list order over a background colour; each media's frame
// hook gets the frame as it is drawn.
package com.vecore.models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.vecore.VirtualVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scene {
    private final List<MediaObject> media = new ArrayList<MediaObject>() {
        @Override
        public boolean add(MediaObject m) {
            m.scene = Scene.this;
            return super.add(m);
        }

        @Override
        public void add(int index, MediaObject m) {
            m.scene = Scene.this;
            super.add(index, m);
        }
    };
    private int background = Integer.MIN_VALUE;
    private final List<VirtualVideoView> views = new CopyOnWriteArrayList<>();

    public void addMedia(MediaObject m) {
        media.add(m);
    }

    /** The live list: callers add and remove media through it. */
    public List<MediaObject> getAllMedia() {
        return media;
    }

    /** An ARGB colour; Integer.MIN_VALUE means none (transparent). */
    public void setBackground(int color) {
        this.background = color;
        invalidateViews();
    }

    public Scene copy() {
        Scene scene = new Scene();
        scene.background = background;
        for (MediaObject m : media) {
            scene.media.add(m.copy());
        }
        return scene;
    }

    public void attach(VirtualVideoView view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public void detach(VirtualVideoView view) {
        views.remove(view);
    }

    void invalidateViews() {
        for (VirtualVideoView v : views) {
            v.requestRender();
        }
    }

    /**
     * Draws the background and each media, scaled into its show rect, over width x height, after
     * handing the media's frame to its frame hook.
     */
    public void draw(Canvas canvas, int width, int height) {
        if (background != Integer.MIN_VALUE) {
            canvas.drawColor(background);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (MediaObject m : new ArrayList<>(media)) {
            Bitmap b = m.bitmap;
            if (b == null || b.isRecycled()) {
                continue;
            }
            m.drawFrame();
            RectF r = m.showRect;
            RectF dst = r == null ? new RectF(0, 0, width, height)
                    : new RectF(r.left * width, r.top * height, r.right * width, r.bottom * height);
            paint.setColorFilter(m.colorFilter());
            canvas.drawBitmap(b, null, dst, paint);
        }
    }
}
