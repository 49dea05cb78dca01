/*
 * Smooth scroller whose snap preference of 1 (SNAP_TO_END) scrolls until the target's end edge
 * lines up with the RecyclerView's end, both horizontally and vertically.
 */
package com.dornenor.camera.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class ForwardLayoutManager extends LinearSmoothScroller {
    public ForwardLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return 1;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return 1;
    }
    
}
