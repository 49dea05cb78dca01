package com.dornenor.camera.base.ui.utils.decoration;

/**
 * The lines drawn around one list item (only the bottom line is used here).
 */
public class Y_Divider {
    final boolean bottomVisible;
    final int bottomColor;
    final float bottomWidthDp;
    final float bottomStartPaddingDp;
    final float bottomEndPaddingDp;

    Y_Divider(boolean bottomVisible, int bottomColor, float bottomWidthDp, float bottomStartPaddingDp, float bottomEndPaddingDp) {
        this.bottomVisible = bottomVisible;
        this.bottomColor = bottomColor;
        this.bottomWidthDp = bottomWidthDp;
        this.bottomStartPaddingDp = bottomStartPaddingDp;
        this.bottomEndPaddingDp = bottomEndPaddingDp;
    }
}
