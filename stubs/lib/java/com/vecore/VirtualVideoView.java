// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// the preview view; it draws the scene it was built with, keeping the given aspect ratio.
package com.vecore;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vecore.models.Scene;

public class VirtualVideoView extends FrameLayout {
    private Scene scene;
    private float aspectRatio;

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
        postInvalidate();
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Scene s = scene;
        if (s != null) {
            s.draw(canvas, getWidth(), getHeight());
        }
    }
}
