/*
 * Abstract base for an item-card binding that exposes eleven views as final public fields: three
 * image views, seven text views and a check box. A subclass finds them in the layout and passes
 * them to the constructor in the order shown.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final CheckBox cbSelected;
    public final TextView tvSubtitle;
    public final TextView tvPrice;
    public final TextView tvDescription;
    public final TextView tvStatus;
    public final TextView tvAction;
    public final ImageView ivArrow;
    public final TextView tvHint;
    public final ImageView ivBadge;
    
    /**
     * Parameters of the same type sit next to each other, so swapping two TextView arguments still
     * compiles but fills the wrong fields.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, TextView tvTitle, CheckBox cbSelected, TextView tvSubtitle,
            TextView tvPrice, TextView tvDescription, TextView tvStatus, TextView tvAction,
            ImageView ivArrow, TextView tvHint, ImageView ivBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.cbSelected = cbSelected;
        this.tvSubtitle = tvSubtitle;
        this.tvPrice = tvPrice;
        this.tvDescription = tvDescription;
        this.tvStatus = tvStatus;
        this.tvAction = tvAction;
        this.ivArrow = ivArrow;
        this.tvHint = tvHint;
        this.ivBadge = ivBadge;
    }
}
