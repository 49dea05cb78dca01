/*
 * Holds a relative root layout, three image views and a Lottie animation view from one bound
 * layout as public final fields, so code can reach them without view lookups.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieOverlayBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * The three ImageView parameters share a type, so argument order alone decides which view
     * becomes imageOne, imageTwo or imageThree.
     */
    protected LottieOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RelativeLayout rootLayout, ImageView imageOne, ImageView imageTwo,
                                   ImageView imageThree, LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.animationView = animationView;
    }

}
