// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// one image in a Scene: its pixels, where it shows (a rect in fractions of the output, null = whole
// output) and the filters set on it (SkinBeauty's colour settings are applied when it is drawn).
// Each time it is drawn, its frame hook (if set) gets the frame: the picture's size and texture id,
// keyed by the picture, so a still picture keeps one frame key.
package com.vecore.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.vecore.exception.InvalidArgumentException;
import com.vecore.listener.ExtraDrawFrameListener;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaObject {
    private static final AtomicInteger TEXTURES = new AtomicInteger();
    final Bitmap bitmap;
    /** The picture's texture id, also its frame key; copies share it. */
    private final int textureId;
    RectF showRect;
    private ExtraDrawFrameListener extraDrawListener;
    private final List<VisualFilterConfig> filters = new ArrayList<>();
    Scene scene;

    public MediaObject(Context context, String path) throws InvalidArgumentException {
        Bitmap decoded = null;
        if (path != null) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // reported below
            }
        }
        if (decoded == null) {
            throw new InvalidArgumentException("cannot read image " + path);
        }
        this.bitmap = decoded;
        this.textureId = TEXTURES.incrementAndGet();
    }

    /** Keeps a copy, so the caller may recycle its bitmap. */
    public MediaObject(Bitmap bitmap) throws InvalidArgumentException {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new InvalidArgumentException("bitmap is null or recycled");
        }
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.textureId = TEXTURES.incrementAndGet();
    }

    private MediaObject(MediaObject other) {
        this.bitmap = other.bitmap;
        this.textureId = other.textureId;
        this.showRect = other.showRect == null ? null : new RectF(other.showRect);
        this.extraDrawListener = other.extraDrawListener;
        this.filters.addAll(other.filters);
    }

    MediaObject copy() {
        return new MediaObject(this);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void setShowRectF(RectF rect) {
        this.showRect = rect == null ? null : new RectF(rect);
    }

    public void setExtraDrawListener(ExtraDrawFrameListener listener) {
        this.extraDrawListener = listener;
    }

    public void changeFilterList(List<VisualFilterConfig> list) throws InvalidArgumentException {
        if (list == null) {
            throw new InvalidArgumentException("filter list is null");
        }
        filters.clear();
        filters.addAll(list);
        refresh();
    }

    /** The colour change of the SkinBeauty filters set on this media, or null when there is none. */
    android.graphics.ColorFilter colorFilter() {
        android.graphics.ColorMatrix matrix = null;
        for (VisualFilterConfig f : filters) {
            if (f instanceof VisualFilterConfig.SkinBeauty) {
                if (matrix == null) {
                    matrix = new android.graphics.ColorMatrix();
                }
                matrix.postConcat(((VisualFilterConfig.SkinBeauty) f).toColorMatrix());
            }
        }
        return matrix == null ? null : new android.graphics.ColorMatrixColorFilter(matrix);
    }

    /** Hands the drawn frame to the frame hook, one call at a time as from the engine's GL thread. */
    void drawFrame() {
        ExtraDrawFrameListener listener = extraDrawListener;
        if (listener == null) {
            return;
        }
        ExtraDrawFrame frame = new ExtraDrawFrame();
        frame.textureId = textureId;
        frame.width = bitmap.getWidth();
        frame.height = bitmap.getHeight();
        frame.transforms = new float[16];
        android.opengl.Matrix.setIdentityM(frame.transforms, 0);
        synchronized (MediaObject.class) {
            listener.onDrawFrame(frame, textureId, null);
        }
    }

    /** Redraws the views showing this media's scene. */
    public void refresh() {
        if (scene != null) {
            scene.invalidateViews();
        }
    }
}
