package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding with an avatar, two texts, an arrow and a divider. It has no variables, so the owner
 * fills the texts directly.
 */
public abstract class ImageTextBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descText;

    /**
     * The two TextView parameters come last; keep their order aligned with the subclass call.
     */
    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatarImage, View dividerView, ImageView arrowImage,
                                TextView nameText, TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.descText = descText;
    }

}
