package com.dornenor.camera.base.ui.utils.decoration;

/**
 * Builds a Y_Divider.
 */
public class Y_DividerBuilder {
    private boolean bottomVisible;
    private int bottomColor;
    private float bottomWidthDp;
    private float bottomStartPaddingDp;
    private float bottomEndPaddingDp;

    /**
     * @param widthDp line thickness; the paddings shorten the line at its start and end, all in dp.
     */
    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.bottomVisible = isHave;
        this.bottomColor = color;
        this.bottomWidthDp = widthDp;
        this.bottomStartPaddingDp = startPaddingDp;
        this.bottomEndPaddingDp = endPaddingDp;
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(bottomVisible, bottomColor, bottomWidthDp, bottomStartPaddingDp, bottomEndPaddingDp);
    }
}
