package com.dornenor.camera.ui.view;

/**
 * Grid spacing for ItemDividerDecoration: splits the gap between columns so every cell keeps the
 * same width; extraSpacing widens each gap.
 */
public class SpacingCalculator {
    private final int spacing;
    private int spanCount = 1;

    public SpacingCalculator(int dividerSize, int extraSpacing) {
        this.spacing = dividerSize + extraSpacing;
    }

    /**
     * Left and right insets of the item at pos; for example 3 columns with spacing 3 give
     * [0,2], [1,1], [2,0].
     */
    public int[] calculateSpacing(int pos, int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        int column = pos % this.spanCount;
        int left = column * spacing / this.spanCount;
        int right = spacing - (column + 1) * spacing / this.spanCount;
        return new int[]{left, right};
    }

    /** Whether a gap (and so a vertical divider) follows the item, i.e. it is not in the last column. */
    public boolean hasSpacing(int pos) {
        return spanCount > 1 && pos % spanCount != spanCount - 1;
    }
}
