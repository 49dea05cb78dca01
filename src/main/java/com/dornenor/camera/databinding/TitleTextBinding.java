/*
 * Abstract holder for a LinearLayout container with a title TextView and a value TextView, all
 * exposed as final fields.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * titleText comes before valueText; both are TextViews, so swapping the two arguments still
     * compiles but exchanges the views.
     */
    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,LinearLayout container, TextView titleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }


}
