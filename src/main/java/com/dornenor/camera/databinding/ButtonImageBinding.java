/*
 * Exposes a title text, an icon image, an action button and a close image from one bound layout as
 * public final fields, so callers reach them without view lookups.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView closeImage;

    /**
     * iconImage and closeImage share the ImageView type, so passing them in swapped order compiles
     * but puts the wrong view behind each field.
     */
    protected ButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleText, ImageView iconImage, Button actionButton, ImageView closeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.closeImage = closeImage;
    }

}
