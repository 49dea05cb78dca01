/*
 * Wraps a bound layout whose only exposed view is a preview ImageView, stored as a final field at
 * construction.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PreviewImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView previewImage;

    protected PreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView previewImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
    }

}
