/*
 * Exposes a static image and two Lottie animation views of a bound layout as public final fields,
 * each assigned once in the constructor.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottiePairBinding extends ViewDataBinding {
    @NonNull
    public final ImageView staticImage;
    @NonNull
    public final LottieAnimationView startAnimation;
    @NonNull
    public final LottieAnimationView loopAnimation;

    /**
     * Both animation parameters are LottieAnimationView, so swapping them compiles and quietly
     * exchanges startAnimation and loopAnimation.
     */
    protected LottiePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView staticImage, LottieAnimationView startAnimation,
                                LottieAnimationView loopAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.staticImage = staticImage;
        this.startAnimation = startAnimation;
        this.loopAnimation = loopAnimation;
    }

}
