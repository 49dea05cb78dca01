/*
 * Exposes a left and a right icon of one layout as final image view fields, which a subclass maps
 * and passes in.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class PreviewItemBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;

    /**
     * Both icons share a type, so argument order alone decides which one is left.
     */
    protected PreviewItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
