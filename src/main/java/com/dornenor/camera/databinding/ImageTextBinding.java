/*
 * Holds final references to four views of one layout, two TextViews and two ImageViews. A subclass
 * sets them once through the protected constructor, after ViewDataBinding receives the binding
 * component, root and observed-field count.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView leadingText;
    @NonNull
    public final android.widget.ImageView leadingImage;
    @NonNull
    public final android.widget.ImageView trailingImage;
    @NonNull
    public final android.widget.TextView trailingText;

    /**
     * Views are matched by position, so the two TextView arguments could be swapped without any
     * compile error.
     */
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView leadingText
        , android.widget.ImageView leadingImage
        , android.widget.ImageView trailingImage
        , android.widget.TextView trailingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingText = leadingText;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.trailingText = trailingText;
    }

}
