package com.dornenor.camera.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.fOtSK_2;

/**
 * Returns 1 from both overrides, where ReverseLayoutManager returns -1.
 */
public class ForwardLayoutManager extends fOtSK_2 {
    public ForwardLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected int PftDVRgL() {
        return 1;
    }

    @Override
    protected int g9Bho() {
        return 1;
    }
    
}
