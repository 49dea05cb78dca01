// Stand-in for the zguop Banner library's IndicatorView (com.to.aboomy.banner, not served by Maven
// Central): a row of dots (the selected one stretched by its ratio) that follows a Banner's page.
// Sizes are in dp.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int count;
    private int current;
    private int style;
    private int indicatorColor = Color.GRAY;
    private int selectedColor = Color.WHITE;
    private float radius = 3.5f;
    private float ratio = 1f;
    private float spacing = 10f;
    private float selectedRadius = -1f;
    private float selectedRatio = -1f;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The style is only stored: onDraw ignores it, so every style draws the same row of rounded
     * dots, unlike the library, where the style chooses how the indicator is drawn.
     */
    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.selectedColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = radius;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacing) {
        this.spacing = spacing;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float selectedRadius) {
        this.selectedRadius = selectedRadius;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float selectedRatio) {
        this.selectedRatio = selectedRatio;
        requestLayout();
        return this;
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    private float selRadius() {
        return (selectedRadius < 0 ? radius : selectedRadius) * density;
    }

    private float selRatio() {
        return selectedRatio < 0 ? ratio : selectedRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = radius * density;
        float width = count <= 0 ? 0 : (count - 1) * (2 * r * ratio + spacing * density) + 2 * selRadius() * selRatio();
        float height = 2 * Math.max(r, selRadius());
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius * density;
        float cy = getHeight() / 2f;
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float rr = selected ? selRadius() : r;
            float w = 2 * rr * (selected ? selRatio() : ratio);
            paint.setColor(selected ? selectedColor : indicatorColor);
            rect.set(x, cy - rr, x + w, cy + rr);
            canvas.drawRoundRect(rect, rr, rr, paint);
            x += w + spacing * density;
        }
    }
}
