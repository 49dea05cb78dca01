/*
 * Stores one title text view for a label layout; a concrete subclass maps the layout and passes
 * the view to the protected constructor.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    // views
    public final TextView titleText;

    protected LabelBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
