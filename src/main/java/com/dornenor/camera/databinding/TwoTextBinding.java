/*
 * Exposes a root LinearLayout and two text views, title and subtitle, from a bound layout as
 * public final fields set once in the constructor.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type, so argument order alone decides which view each
     * field refers to.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout rootLayout, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
