/*
 * Declares an abstract data-binding base that stores final references to a RelativeLayout, a
 * TextView and an ImageView after passing the root and local field count to ViewDataBinding;
 * subclasses supply the views in container, label, icon order.
 */
package com.dornenor.camera.databinding;

import android.view.View;

public abstract class TitleItemBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout container;
    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;
    @androidx.annotation.NonNull
    public final android.widget.TextView label;

    protected TitleItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.RelativeLayout container, android.widget.TextView label, android.widget.ImageView icon
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

}
