/*
 * A WebView whose four corners are cut to a rounded shape. On each frame it draws its content into
 * an offscreen bitmap and erases a corner-shaped region in every corner with a DST_OUT paint. It
 * then draws the bitmap onto the real canvas. The radius defaults to 30 pixels and can be changed
 * with setRadius. The sizes for the bitmap and the paths come from onMeasure.
 */
package com.dornenor.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 用于展示圆角webview
 */
public class RoundWebview extends WebView {
    private float radius = 30;
    private Paint maskPaint;
    private Paint bitmapPaint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Copied from the view at the start of each draw so the corner paths can use them.
     */
    private int scrollX;
    private int scrollY;

    public RoundWebview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    @Override
    public void draw(Canvas canvas) {
        scrollX = getScrollX();
        scrollY = getScrollY();
        // The WebView draws its content at the scroll offset, so the offscreen bitmap covers the
        // view size and its canvas is shifted by the scroll. The corners are cut where the visible
        // area sits. A bitmap is allocated and recycled every frame. This needs onMeasure to have
        // run, since the sizes come from there.
        Bitmap bm = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas cc = new Canvas(bm);
        cc.translate(-scrollX, -scrollY);
        super.draw(cc);
        clipTopLeft(cc);
        clipTopRight(cc);
        clipBottomLeft(cc);
        clipBottomRight(cc);
        // The bitmap goes back at the scroll offset, which is where the visible area lies in the
        // WebView's own coordinates.
        canvas.drawBitmap(bm, scrollX, scrollY, bitmapPaint);
        bm.recycle();
    }

    private void clipBottomRight(Canvas cc) {
        Path path = new Path();
        path.moveTo(viewWidth - radius + scrollX, viewHeight + scrollY);
        path.lineTo(viewWidth + scrollX, viewHeight + scrollY);
        path.lineTo(viewWidth + scrollX, viewHeight - radius + scrollY);
        path.arcTo(new RectF(viewWidth - radius * 2 + scrollX, viewHeight - radius * 2 + scrollY, viewWidth + scrollX, viewHeight + scrollY), 0, 90);
        path.close();
        cc.drawPath(path, maskPaint);
    }

    /**
     * Each corner path runs from the corner point along both edges to where the arc meets them,
     * then back along the arc, so only the sliver outside the rounded edge is filled and erased.
     * With width 300, radius 30 and no scroll, it goes from (300,30) up to (300,0), left to
     * (270,0), then along the arc of the box 240..300 by 0..60 from -90 to 0 degrees, back to
     * (300,30).
     */
    private void clipTopRight(Canvas cc) {
        Path path = new Path();
        path.moveTo(viewWidth + scrollX, radius + scrollY);
        path.lineTo(viewWidth + scrollX, scrollY);
        path.lineTo(viewWidth - radius + scrollX, scrollY);
        path.arcTo(new RectF(viewWidth - radius * 2 + scrollX, scrollY, viewWidth + scrollX, radius * 2 + scrollY), -90, 90);
        path.close();
        cc.drawPath(path, maskPaint);
    }

    private void clipBottomLeft(Canvas cc) {
        Path path = new Path();
        path.moveTo(scrollX, viewHeight - radius + scrollY);
        path.lineTo(scrollX, viewHeight + scrollY);
        path.lineTo(radius + scrollX, viewHeight + scrollY);
        path.arcTo(new RectF(scrollX, viewHeight - radius * 2 + scrollY, radius * 2 + scrollX, viewHeight + scrollY), 90, 90);
        path.close();
        cc.drawPath(path, maskPaint);
    }

    private void clipTopLeft(Canvas cc) {
        Path path = new Path();
        path.moveTo(scrollX, radius + scrollY);
        path.lineTo(scrollX, scrollY);
        path.lineTo(radius + scrollX, scrollY);
        // A sweep of -90 from -90 draws the arc counter-clockwise from the top (radius,0) to the
        // left side (0,radius), so it starts at the path's last point.
        path.arcTo(new RectF(scrollX, scrollY, radius * 2 + scrollX, radius * 2 + scrollY), -90, -90);
        path.close();
        cc.drawPath(path, maskPaint);
    }

    private void initPaints(Context context) {
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the opaque mask is drawn, so the white colour
        // never shows; only its alpha counts.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    //重写onMeasure
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获得宽度和高度Get the width and height
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * 设置圆角半径
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }
}
