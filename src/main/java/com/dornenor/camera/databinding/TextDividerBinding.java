/*
 * Abstract holder for a layout pairing a TextView with a plain divider View, both exposed as final
 * fields that the constructor stores after ViewDataBinding is set up.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextDividerBinding extends ViewDataBinding {

    public final TextView textView;
    public final View dividerView;

    protected TextDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,TextView textView,
                                 View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.textView = textView;
        this.dividerView = dividerView;
    }


}
