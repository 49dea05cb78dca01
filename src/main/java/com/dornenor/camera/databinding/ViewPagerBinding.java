/*
 * Holds back, next and close images and a ViewPager from one bound layout as public final fields
 * assigned once in the constructor.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView nextImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The three ImageView parameters share a type, so swapping backImage and nextImage compiles
     * but reverses which view each field refers to.
     */
    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView backImage, ImageView nextImage, ImageView closeImage,
                               ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.nextImage = nextImage;
        this.closeImage = closeImage;
        this.viewPager = viewPager;
    }

}
