// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// the preview view, keeping the given aspect ratio. Like the engine's render thread, it draws a frame
// of the scene it was built with whenever the scene is built, changed or resized (the media's frame
// hooks get that frame), and shows the last frame drawn.
package com.vecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vecore.models.Scene;

public class VirtualVideoView extends FrameLayout {
    private Scene scene;
    private float aspectRatio;
    private Bitmap frame;
    private final Runnable render = this::render;

    public VirtualVideoView(Context context) {
        this(context, null);
    }

    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setPreviewAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    void show(Scene scene) {
        if (this.scene != null) {
            this.scene.detach(this);
        }
        this.scene = scene;
        if (scene != null) {
            scene.attach(this);
        }
        requestRender();
    }

    /** Has the next frame drawn on the main thread; the scene calls it when it changes. */
    public void requestRender() {
        removeCallbacks(render);
        post(render);
    }

    private void render() {
        Scene s = scene;
        int w = getWidth();
        int h = getHeight();
        if (s == null || w <= 0 || h <= 0) {
            frame = null;
        } else {
            if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
                frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            frame.eraseColor(0);
            s.draw(new Canvas(frame), w, h);
        }
        invalidate();
    }

    public void reset() {
        show(null);
    }

    public void cleanUp() {
        show(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (aspectRatio > 0 && w > 0 && h > 0) {
            if (w * 1f / h > aspectRatio) {
                w = (int) (h * aspectRatio);
            } else {
                h = (int) (w / aspectRatio);
            }
            setMeasuredDimension(w, h);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        requestRender();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap f = frame;
        if (f != null) {
            canvas.drawBitmap(f, 0, 0, null);
        }
    }
}
