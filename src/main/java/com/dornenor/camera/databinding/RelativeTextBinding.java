/*
 * Holds an icon image, a content RelativeLayout and a label text view from one bound layout as
 * public final fields, assigned once when the binding is constructed.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView labelText;

    /**
     * Each parameter has a distinct, unrelated type, so swapping two arguments fails to compile
     * rather than miswiring a field.
     */
    protected RelativeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView iconImage, RelativeLayout contentLayout, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

}
