/*
 * Holds final references to a LottieAnimationView, its enclosing LinearLayout and a name TextView.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding2 extends ViewDataBinding {

    public final LottieAnimationView lottieView;
    public final LinearLayout rootLayout;
    public final TextView tvName;

    /**
     * Each view is stored once in a final field; the first three arguments go straight to
     * ViewDataBinding.
     */
    protected LottieBinding2(Object bindingComponent, View root, int localFieldCount,
            LottieAnimationView lottieView, LinearLayout rootLayout, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.tvName = tvName;
    }
}
