/*
 * Holds the single title text view of a header layout, which a concrete subclass supplies through
 * the protected constructor once the layout is mapped.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderTextBinding extends ViewDataBinding {

    // views
    public final TextView titleText;

    protected HeaderTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

}
