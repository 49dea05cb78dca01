/*
 * Draws dividers for a RecyclerView whose adapter is a BaseBindingAdapter. getItemOffsets reserves
 * left and right space from SpacingCalculator, plus a bottom gap only when includeEdge is set.
 * onDrawOver then paints, for each visible item, a bar below it and a bar on its right, clipped to
 * the parent's padded area. Positions are adapter positions minus the adapter's start position.
 * hasDividerAfter decides which items sit in the last row.
 */
package com.dornenor.camera.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerSize = 1;
    private int dividerColor = Color.parseColor("#dddddd");
    /**
     * Vertical drawing limits, refreshed from the parent's padding at the start of each onDrawOver
     * pass and read by drawItemDividers; every divider rect is clipped to them.
     */
    private int areaTop;
    private int areaBottom;
    private int spanCount;
    protected BaseBindingAdapter adapter;
    private final SpacingCalculator spacingCalculator;
    private Paint dividerPaint;
    private boolean includeEdge;

    public ItemDividerDecoration(BaseBindingAdapter adapter, int dividerSize, int spanCount) {
        this(adapter, dividerSize, spanCount, 0);
    }

    public ItemDividerDecoration(BaseBindingAdapter adapter, int dividerSize, int spanCount, int extraSpacing) {
        this.spanCount = spanCount;
        this.adapter = adapter;
        this.dividerSize = dividerSize;
        this.spacingCalculator = new SpacingCalculator(dividerSize, extraSpacing);
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(dividerColor);
    }

    private int getBottomInset(int pos) {
        return this.includeEdge && this.hasDividerAfter(pos) ? dividerSize : 0;
    }

    protected void drawItemDividers(RecyclerView.LayoutParams lp, Canvas c, View view, int pos, int spanCount, int dividerSize, int itemCount) {
        int left = view.getLeft();
        int right = view.getRight();
        // The horizontal bar starts just under the item's bottom margin and is dividerSize tall;
        // if clipping to the padded area leaves no height, nothing is drawn.
        int startTop = view.getBottom() + lp.bottomMargin;
        int endTop = startTop + this.dividerSize;

        startTop = startTop < this.areaTop ? this.areaTop : startTop;
        endTop = endTop > this.areaBottom ? this.areaBottom : endTop;
        if (startTop < endTop) {
            if (!this.includeEdge || hasDividerAfter(pos)) {
                c.drawRect((float)left, (float)startTop, (float)right, (float)endTop, this.dividerPaint);
            }
        }

        // The vertical divider also covers the horizontal one below, except on the last row
        startTop = view.getTop();
        // Example: with bottom 100, no margin and dividerSize 2, a bar outside the last row runs
        // to 102 and a last-row bar stops at 100.
        endTop = !hasDividerAfter(pos) ? view.getBottom() : endTop;
        startTop = startTop < this.areaTop ? this.areaTop : startTop;
        endTop = endTop > this.areaBottom ? this.areaBottom : endTop;
        // Whether this item gets a right-hand bar is decided by SpacingCalculator.hasSpacing.
        if (startTop < endTop && this.spacingCalculator.hasSpacing(pos)) {
            c.drawRect((float)right, (float)startTop, (float)(right + this.dividerSize), (float)endTop, this.dividerPaint);
        }

    }

    protected boolean isValidPosition(int position) {
        // Returns false for an empty adapter or a null item, then requires the position to lie
        // within 0..itemCount-1.
        if (adapter.getItemCount() == 0) return false;
        if (adapter.getItem(position) == null) return false;
        return position >= 0 && position < adapter.getItemCount();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position is shifted by the adapter's start position so it indexes the adapter's
        // items; invalid positions get zero offsets.
        int pos = parent.getChildAdapterPosition(view) - adapter.getStartPosition();
        if (!this.isValidPosition(pos)) {
            outRect.set(0, 0, 0, 0);
        } else {
            int[] spacing = this.spacingCalculator.calculateSpacing(pos, spanCount);
            // Left and right come from the calculator's two-element result for this position; no
            // top offset is reserved.
            outRect.set(spacing[0], 0, spacing[1], this.getBottomInset(pos));
            this.onOffsetsApplied(outRect, pos);
        }
    }

    protected boolean hasDividerAfter(int childAdapterPosition) {
        if (spanCount == 1) {
            return  childAdapterPosition < adapter.getItemCount() - 1;
        }
        // lastRowCount is how many items follow the first item of the last row. Example: 8 items
        // and 3 spans give 7 % 3 = 1, so positions below 6 have a divider after them while 6 and 7
        // do not.
        int lastRowCount = (adapter.getItemCount() - 1) % spanCount;
        return childAdapterPosition < adapter.getItemCount() - 1 - lastRowCount;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero size skips all drawing, while getItemOffsets still applies spacing.
        if (this.dividerSize == 0) {
            return;
        }

        this.areaTop = parent.getPaddingTop();
        this.areaBottom = parent.getHeight() - parent.getPaddingBottom();
        final int count = parent.getChildCount();
        for(int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child) - adapter.getStartPosition();
            if (this.isValidPosition(itemPosition)) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)child.getLayoutParams();
                this.drawItemDividers(lp, c, child, itemPosition, spanCount, dividerSize, adapter.getItemCount());
            }
        }

    }

    /**
     * Hook for subclasses to adjust outRect after the offsets are set; it does nothing here.
     */
    protected void onOffsetsApplied(Rect outRect, int adapterPosition) {
    }
}
