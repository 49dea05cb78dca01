/*
 * Shows a draggable, pinch-zoomable rectangle (contentRect, in view pixels) and reports each
 * change through MediaCallback.onRectUpdated. One finger moves the rectangle relative to where the
 * finger went down, and two fingers scale it about their midpoint within size limits. Face
 * rectangles from the callback are stored normalized to contentRect (0..1). When face drawing is
 * on, onDraw dims the whole view, punches holes where the faces are and outlines them. A single
 * tap is mapped into the same normalized space to pick a face. A listener must be set, or touches
 * are not handled at all.
 */
package com.bravotra.beauty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravotra.beauty.face.FaceInfo2;

import java.util.ArrayList;

public class DragMediaView extends View {

    private MediaCallback listener;
    /**
     * 用于推拽、缩放的矩形
     */
    private RectF contentRect;
    /**
     * Scratch rectangle reused in onDraw for the mask and for each face, so no rectangle is
     * allocated per frame.
     */
    private final RectF tempRect = new RectF();
    private Matrix matrix;
    private Paint borderPaint;
    private boolean drawFace;
    private FaceDrawer faceDrawer;
    private boolean limitArea = true;

    /**
     * The CLEAR mode erases pixels, which is how face areas are cut out of the mask.
     */
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Paint facePaint;
    private int maskColor;

    public interface MediaCallback {
        /**
         * 选中人脸
         *
         * @param face 选中的人脸
         */
        void onItemSelected(FaceInfo2 face);

        /**
         * 矩形框发生变化
         *
         * @return boolean 矩形框是否发生变化
         */
        boolean onRectUpdated(RectF rectF);

        /**
         * 每次收到触摸事件时回调
         */
        void onTouchStart();

        ArrayList<FaceInfo2> getItems();
    }

    public interface FaceDrawer {
        void drawOverlay(Canvas canvas, Paint paint, RectF bound);
    }

    public DragMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //判断两点之间的中点
    private float[] midPoint(MotionEvent e) {
        // With fewer than two pointers this falls back to the centre of the rectangle saved when
        // the gesture started.
        int pointerCount = e.getPointerCount();

        if (pointerCount < 2) {
            return new float[]{startRect.centerX(), startRect.centerY()};
        }
        // Averages the first two pointers. Fingers at x = 100 and x = 300 give a midpoint x of
        // 200. The second coordinate is cut to an int first.
        float x = Math.abs(e.getX(0) + (int) e.getX(1));
        float y = Math.abs(e.getY(0) + (int) e.getY(1));
        return new float[]{x / 2, y / 2};
    }

    private void init(Context context) {
        contentRect = new RectF();
        matrix = new Matrix();
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(3);
        facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        facePaint.setAntiAlias(true);
        maskColor = Color.parseColor("#9A000000");
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    public class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps only select faces while the face overlay is shown.
            if (!drawFace) return true;

            if (listener == null) return true;
            if (contentRect == null) {
                return true;
            }
            ArrayList<FaceInfo2> faceInfo2s = listener.getItems();
            if (faceInfo2s == null) return true;
            float tapX = e.getX();
            float tapY = e.getY();
            // 转换到归一化坐标（相对于 contentRect）
            float normX = (tapX - contentRect.left) / contentRect.width();
            // Normalizes the tap against contentRect. With left 100, width 400 and a tap at x 300,
            // normX is 0.5. A zero-size rectangle gives non-finite values that match no face.
            float normY = (tapY - contentRect.top) / contentRect.height();
            for (FaceInfo2 faceInfo2 : faceInfo2s) {
                RectF faceRect = faceInfo2.getFaceRect();
                // Faces are tested in list order, and only the first one containing the tap is
                // reported.
                if (faceRect != null && faceRect.contains(normX, normY)) {
                    listener.onItemSelected(faceInfo2);
                    break;
                }
            }
            return true;
        }
    }

    //计算两点间的距离
    private double spacing(MotionEvent event) {
        // Returns the distance between the first two pointers. With fewer than two it returns the
        // saved baseline, which keeps a later scale ratio at 1.
        int pointerCount = event.getPointerCount();

        if (pointerCount < 2) {
            return lastSpan;
        }
        // Coordinates are cut to ints before the distance is taken. Deltas of 3 and 4 give 5.
        int x = (int) event.getX(0) - (int) event.getX(1);
        int y = (int) event.getY(0) - (int) event.getY(1);
        x = Math.abs(x);
        y = Math.abs(y);
        return Math.sqrt(x * x + y * y);
    }

    public boolean isDrawFace() {
        return drawFace;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless the overlay is on, a listener is set and it supplies at least
        // one face.
        if (!drawFace) return;

        if (listener == null) return;
        if (contentRect == null) return;

        ArrayList<FaceInfo2> faceInfo2s = listener.getItems();
        if (faceInfo2s == null || faceInfo2s.size() <= 0) return;

        borderPaint.setColor(maskColor);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tempRect.set(0, 0, getWidth(), getHeight());
        // The translucent mask covers the whole view, not just contentRect.
        canvas.drawRect(tempRect, borderPaint);
        borderPaint.setColor(Color.YELLOW);
        borderPaint.setStyle(Paint.Style.STROKE);
        for (FaceInfo2 faceInfo2 : faceInfo2s) {
            RectF faceRect = faceInfo2.getFaceRect();
            if (faceRect != null) {
                // Maps a normalized face into view pixels. left 0.25 with contentRect left 100 and
                // width 400 gives 200.
                tempRect.set(
                        faceRect.left * contentRect.width() + contentRect.left,
                        faceRect.top * contentRect.height() + contentRect.top,
                        faceRect.right * contentRect.width() + contentRect.left,
                        faceRect.bottom * contentRect.height() + contentRect.top
                );
                // Erases the mask inside the face, then resets the xfermode so the outline draws
                // normally.
                facePaint.setXfermode(clearMode);
                canvas.drawRect(tempRect, facePaint);
                facePaint.setXfermode(null);
                // With no FaceDrawer set, a yellow stroke outline is drawn. Otherwise the drawer
                // gets the same paint and the face bounds in view pixels.
                if (faceDrawer == null) {
                    canvas.drawRect(tempRect, borderPaint);
                } else {
                    faceDrawer.drawOverlay(canvas, borderPaint, tempRect);
                }
            }
        }
    }

    private boolean draggable = true;

    //设置是否允许拖动、缩放
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    private final PointF downPoint = new PointF(); //按下时坐标
    private final RectF startRect = new RectF(); //开始拖动或缩放时的矩形坐标
    private double lastSpan; //缩放时两点之间的距离
    private boolean pinching = false;
    private GestureDetector gestureDetector;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, events are not consumed and nothing moves.
        if (listener == null) return false;

        listener.onTouchStart();

        // Taps go to the gesture detector before the draggable check, so faces can still be picked
        // while dragging is off.
        gestureDetector.onTouchEvent(event);

        if (!draggable) return true;

        int pointerCount = event.getPointerCount();
        int action = event.getAction();
        float width = getWidth();
        float height = getHeight();
        if (pointerCount == 2) {
            // When the second finger goes down, the rectangle and finger distance are saved. Each
            // later move scales from this snapshot rather than step by step.
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                pinching = true;
                startRect.set(contentRect);
                lastSpan = spacing(event);
            } else if (action == MotionEvent.ACTION_MOVE) {
                double newSpan = spacing(event);
                // A baseline of 200 px and a new span of 300 px give scale 1.5, applied to the
                // saved rectangle about the current midpoint.
                float scale = (float) (newSpan / lastSpan);
                matrix.reset();
                float[] midPoint = midPoint(event);
                matrix.postScale(scale, scale, midPoint[0], midPoint[1]);
                matrix.mapRect(contentRect, startRect);

                // Keeps the rectangle between 5% and 6× of the view size and the aspect ratio
                // unchanged, resizing about its centre. Only the first matching limit applies. In
                // a 1000 px wide view, a 40 px wide result is widened to 50 px.
                float ratio = contentRect.width() / contentRect.height();
                if (contentRect.width() < width * 0.05f) {
                    float cropWidth = width * 0.05f;
                    float cropHeight = cropWidth / ratio;
                    contentRect.set(
                            contentRect.centerX() - cropWidth / 2,
                            contentRect.centerY() - cropHeight / 2,
                            contentRect.centerX() + cropWidth / 2,
                            contentRect.centerY() + cropHeight / 2
                    );
                } else if (contentRect.height() < height * 0.05f) {
                    float cropHeight = height * 0.05f;
                    float cropWidth = cropHeight * ratio;
                    contentRect.set(
                            contentRect.centerX() - cropWidth / 2,
                            contentRect.centerY() - cropHeight / 2,
                            contentRect.centerX() + cropWidth / 2,
                            contentRect.centerY() + cropHeight / 2
                    );
                } else if (contentRect.width() > width * 6) {
                    float cropWidth = width * 6;
                    float cropHeight = cropWidth / ratio;
                    contentRect.set(
                            contentRect.centerX() - cropWidth / 2,
                            contentRect.centerY() - cropHeight / 2,
                            contentRect.centerX() + cropWidth / 2,
                            contentRect.centerY() + cropHeight / 2
                    );
                } else if (contentRect.height() > height * 6) {
                    float cropHeight = height * 6;
                    float cropWidth = cropHeight * ratio;
                    contentRect.set(
                            contentRect.centerX() - cropWidth / 2,
                            contentRect.centerY() - cropHeight / 2,
                            contentRect.centerX() + cropWidth / 2,
                            contentRect.centerY() + cropHeight / 2
                    );
                }
                // The callback's return value is ignored here, and the view redraws below whether
                // it reports a change or not.
                listener.onRectUpdated(contentRect);
            }
            // Any event with exactly two pointers, including a finger lifting, is consumed and
            // redraws.
            invalidate();
            return true;
        } else if (pointerCount == 1) {
            // getAction is compared without masking. A single-pointer event carries no pointer
            // index bits, so the plain constants match.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.set(event.getX(), event.getY());
                    startRect.set(contentRect);
                    pinching = false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Once a pinch has happened, one-finger events return false until the next
                    // ACTION_DOWN clears the flag. This stops the remaining finger from dragging
                    // from a stale down point.
                    if (pinching) return false;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pinching) return false;
                    // The offset is measured from the down point and applied to the saved
                    // rectangle, so the drag follows the finger without adding up rounding.
                    float dx = event.getX() - downPoint.x;
                    float dy = event.getY() - downPoint.y;
                    contentRect.set(
                            startRect.left + dx,
                            startRect.top + dy,
                            startRect.right + dx,
                            startRect.bottom + dy
                    );

                    // At most one edge is corrected per event. Past the right side, left is pulled
                    // back to width − 1. Past the left side, right is set to 0. The vertical cases
                    // use top = height − 1 and bottom = 0 the same way.
                    if (limitArea) {
                        if (contentRect.left > width - 1) {
                            float offset = contentRect.left - width + 1;
                            contentRect.set(
                                    contentRect.left - offset,
                                    contentRect.top,
                                    contentRect.right - offset,
                                    contentRect.bottom);
                        } else if (contentRect.right < 1) {
                            float offset = contentRect.right;
                            contentRect.set(
                                    contentRect.left - offset,
                                    contentRect.top,
                                    contentRect.right - offset,
                                    contentRect.bottom);
                        } else if (contentRect.top > height - 1) {
                            float offset = contentRect.top - height + 1;
                            contentRect.set(
                                    contentRect.left,
                                    contentRect.top - offset,
                                    contentRect.right,
                                    contentRect.bottom - offset);
                        } else if (contentRect.bottom < 1) {
                            float offset = contentRect.bottom;
                            contentRect.set(
                                    contentRect.left,
                                    contentRect.top - offset,
                                    contentRect.right,
                                    contentRect.bottom - offset);
                        }
                    }

                    // A drag only redraws when the listener says the rectangle changed.
                    if (listener.onRectUpdated(contentRect)) {
                        invalidate();
                    }
                    break;
            }
            return true;
        } else {
            // Three or more pointers are not consumed.
            return false;
        }
    }

    /**
     * A null rectangle keeps the current one but still requests a redraw.
     */
    public void setData(RectF rect) {
        if (rect != null) {
            contentRect.set(rect);
        }
        invalidate();
    }

    public void setDrawFace(boolean drawFace) {
        this.drawFace = drawFace;
        invalidate();
    }

    public void setDrawFaceListener(FaceDrawer faceDrawer) {
        this.faceDrawer = faceDrawer;
    }

    public void setListener(MediaCallback listener) {
        this.listener = listener;
    }

    /**
     * 限制推拽的范围
     *
     * @param limitArea 是否限制推拽的范围
     */
    public void setLimitArea(boolean limitArea) {
        this.limitArea = limitArea;
    }
}
