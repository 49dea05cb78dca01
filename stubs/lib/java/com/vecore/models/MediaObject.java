// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// one image in a Scene: its pixels, where it shows (a rect in fractions of the output, null = whole
// output) and the filters set on it (SkinBeauty's colour settings are applied when it is drawn).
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

public class MediaObject {
    final Bitmap bitmap;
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
    }

    /** Keeps a copy, so the caller may recycle its bitmap. */
    public MediaObject(Bitmap bitmap) throws InvalidArgumentException {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new InvalidArgumentException("bitmap is null or recycled");
        }
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private MediaObject(MediaObject other) {
        this.bitmap = other.bitmap;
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

    /** Redraws the views showing this media's scene. */
    public void refresh() {
        if (scene != null) {
            scene.invalidateViews();
        }
    }
}
