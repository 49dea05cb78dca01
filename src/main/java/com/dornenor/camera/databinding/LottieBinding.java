/*
 * Holds final references to a RelativeLayout and three LottieAnimationViews of one layout. A
 * subclass sets them once through the protected constructor, after ViewDataBinding gets the
 * binding component, root and observed-field count.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LottieBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout animationContainer;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationOne;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationTwo;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationThree;

    /**
     * The three animation views share a type and are matched by position, so their order here
     * decides which field receives which view.
     */
    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout animationContainer
        , com.airbnb.lottie.LottieAnimationView animationOne
        , com.airbnb.lottie.LottieAnimationView animationTwo
        , com.airbnb.lottie.LottieAnimationView animationThree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationContainer = animationContainer;
        this.animationOne = animationOne;
        this.animationTwo = animationTwo;
        this.animationThree = animationThree;
    }

}
