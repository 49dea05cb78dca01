/*
 * Holds direct references to a banner view and a placeholder image inside one data-binding layout.
 * They are exposed as public final fields that are set once in the constructor.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.to.aboomy.banner.Banner;

public abstract class BannerBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final ImageView placeholderImage;

    /**
     * Views arrive already resolved, and each is stored once; the fields are final, so they cannot
     * be repointed later.
     */
    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            Banner bannerView, ImageView placeholderImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.placeholderImage = placeholderImage;
    }

}
