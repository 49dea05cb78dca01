/*
 * Abstract holder for a layout with an ImageView, a RelativeLayout panel and three
 * LottieAnimationViews, exposed as final fields that the single constructor sets after
 * ViewDataBinding.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieStateBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RelativeLayout rootPanel;
    public final LottieAnimationView animationFirst;
    public final LottieAnimationView animationSecond;
    public final LottieAnimationView animationThird;

    /**
     * The animations arrive in first, second, third order; LottieRelativeBinding reorders its
     * array slots to fit this sequence.
     */
    protected LottieStateBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView imageView,
                                 RelativeLayout rootPanel,
                                 LottieAnimationView animationFirst, LottieAnimationView animationSecond,
                                 LottieAnimationView animationThird) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;
        this.rootPanel = rootPanel;
        this.animationFirst = animationFirst;
        this.animationSecond = animationSecond;
        this.animationThird = animationThird;
    }


}
