/*
 * Base binding holding two ImageView references, set once by the subclass constructor. The other
 * arguments go unchanged to ViewDataBinding.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;

    protected TwoImageBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView firstImage, android.widget.ImageView secondImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
