/*
 * Base binding holding a ConstraintLayout container and two ImageViews, assigned once in the
 * constructor. Subclasses supply the views in this parameter order, and the remaining arguments go
 * to ViewDataBinding.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    public final android.widget.ImageView avatarImage;
    public final android.widget.ImageView closeButton;

    protected ToolbarBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootContainer, android.widget.ImageView avatarImage, android.widget.ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.avatarImage = avatarImage;
        this.closeButton = closeButton;
    }
}
