/*
 * RecyclerView that caps its measured height at a size taken from its XML attributes, so it can
 * wrap its content but never grow past that limit.
 */
package com.dornenor.camera.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenor.camera.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    /**
     * Built from code, initialize never runs and mMaxHeight stays 0, so the height is not capped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context, attrs);
    }

    /**
     * 初始化属性
     * @param context 上下文
     * @param attrs 属性集
     */
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // Index 0 is the first attribute of the MaxHeightRecyclerView styleable. If it is unset,
        // mMaxHeight stays 0, and match_parent or wrap_content give negative values; either way no
        // cap applies.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int measureHeightSpec;

        if (mMaxHeight > 0) {
            // AT_MOST lets shorter content keep its own height; this spec replaces the parent's
            // entirely, so a smaller parent limit is ignored.
            measureHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        } else {
            measureHeightSpec = heightSpec;
        }

        super.onMeasure(widthSpec, measureHeightSpec);
    }
}
