/*
 * Exposes four views of one inflated layout, a text button, two images and a list, as final
 * fields; a subclass finds the views and passes them in.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class HomeHeaderBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView actionButton;
    public final android.widget.ImageView arrowImage;
    public final android.widget.ImageView closeImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Hands the component, root and observable-field count to ViewDataBinding, then stores each
     * view exactly as passed, without null checks.
     */
    protected HomeHeaderBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView actionButton, android.widget.ImageView arrowImage, android.widget.ImageView closeImage, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
    }
}
