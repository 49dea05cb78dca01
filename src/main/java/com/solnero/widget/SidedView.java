/*
 * Custom View that compares two drawables. onDraw splits the width at the fraction split, and each
 * drawable is laid over the whole view but clipped to its own side. A delimiter line and an
 * optional arrow drawable are then drawn over them at that x. onTouchEvent maps a press or drag to
 * a new split in 0 to 1 and redraws, and the setters change a drawable or colour and redraw.
 */
package com.solnero.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Before/after comparison: the left drawable shows left of a vertical delimiter, the right
 * drawable right of it. Dragging moves the delimiter; an optional arrow marks its handle.
 */
public class SidedView extends View {

    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable arrow;
    /**
     * The constructor sets white and a 3 px stroke, and setDelimiterColor later changes only the
     * colour.
     */
    private final Paint delimiterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textBackground = Color.TRANSPARENT;
    private int textColor = Color.WHITE;
    /** Position of the delimiter as a fraction of the width. */
    private float split = 0.5f;

    public SidedView(Context context) {
        this(context, null);
    }

    public SidedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delimiterPaint.setColor(Color.WHITE);
        delimiterPaint.setStrokeWidth(3f);
    }

    public void setDrawableLeft(Drawable drawable) {
        drawableLeft = drawable;
        invalidate();
    }

    public void setDrawableRight(Drawable drawable) {
        drawableRight = drawable;
        invalidate();
    }

    public void setDelimiterColor(int color) {
        delimiterPaint.setColor(color);
        invalidate();
    }

    public void setArrow(Drawable drawable) {
        arrow = drawable;
        invalidate();
    }

    public void setTextBackground(int color) {
        textBackground = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        // Truncated to whole pixels. With w 1080 and split 0.5, x is 540.
        int x = (int) (w * split);
        // Both drawables get the same full-view bounds, so the two images line up pixel for pixel.
        // Left covers 0 to x and right covers x to w.
        drawPart(canvas, drawableLeft, 0, x, w, h);
        drawPart(canvas, drawableRight, x, w, w, h);
        canvas.drawLine(x, 0, x, h, delimiterPaint);
        if (arrow != null) {
            // Drawables with no intrinsic size, which report -1, get a 48 px square.
            int aw = arrow.getIntrinsicWidth() > 0 ? arrow.getIntrinsicWidth() : 48;
            int ah = arrow.getIntrinsicHeight() > 0 ? arrow.getIntrinsicHeight() : 48;
            // Centred on the delimiter both ways. With x 540, h 800 and a 48 px arrow, the bounds
            // are 516, 376, 564, 424.
            arrow.setBounds(x - aw / 2, (h - ah) / 2, x + aw / 2, (h + ah) / 2);
            arrow.draw(canvas);
        }
    }

    private void drawPart(Canvas canvas, Drawable drawable, int from, int to, int w, int h) {
        // When split is 0 or 1 one side has no width and is skipped. A null drawable leaves its
        // side blank.
        if (drawable == null || to <= from) {
            return;
        }
        // save and restore keep this side's clip from limiting the other side, the line and the
        // arrow.
        canvas.save();
        canvas.clipRect(from, 0, to, h);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0, and dividing by it would make split infinite or NaN.
        if (getWidth() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Clamped, so dragging past an edge pins the delimiter there. Touch x -20 gives 0,
                // and 540 of 1080 gives 0.5.
                split = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
                invalidate();
                // Returning true for ACTION_DOWN keeps the following ACTION_MOVE events coming to
                // this view.
                return true;
            default:
                // Lift and cancel get View's default handling, and split keeps its last value.
                return super.onTouchEvent(event);
        }
    }
}
