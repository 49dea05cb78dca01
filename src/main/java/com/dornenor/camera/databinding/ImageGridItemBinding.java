/*
 * Keeps an image view and two text views of one layout as final fields for direct access; a
 * subclass maps and supplies them.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ImageGridItemBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView containerLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    /**
     * Views are stored in argument order after the ViewDataBinding base is set up.
     */
    protected ImageGridItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView containerLayout, android.widget.TextView titleText, android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
