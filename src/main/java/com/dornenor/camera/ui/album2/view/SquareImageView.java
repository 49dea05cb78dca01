/*
 * Passes the width spec as both specs, so the height is measured by the same rules as the width
 * and the view comes out square.
 */
package com.dornenor.camera.ui.album2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Grid thumbnail whose height always equals its width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a cell exactly 300px wide, the height spec becomes exactly 300px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
