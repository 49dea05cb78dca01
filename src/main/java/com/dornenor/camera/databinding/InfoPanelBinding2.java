/*
 * Holds final references to the views of an info panel: a ConstraintLayout child, two decorative
 * ImageViews and eight TextViews. A subclass passes them in once, and ViewDataBinding handles
 * rebinding.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding2 extends ViewDataBinding {

    public final ConstraintLayout clChild;
    public final ImageView decoAvatar1;
    public final ImageView decoAvatar2;
    public final TextView tvPinfen;
    public final TextView tvBrand;
    public final TextView tvNumber;
    public final TextView tvPrice;
    public final TextView tvStatus;
    public final TextView tvCustomer;
    public final TextView tvTime;
    public final TextView tvPhone;

    /**
     * Argument order is the only thing tying each view to its field. With eight TextView
     * parameters in a row, and decoAvatar1 next to decoAvatar2, a swap compiles without error and
     * shows text in the wrong place.
     */
    protected InfoPanelBinding2(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clChild, ImageView decoAvatar1, ImageView decoAvatar2, TextView tvPinfen,
            TextView tvBrand, TextView tvNumber, TextView tvPrice, TextView tvStatus, TextView tvCustomer,
            TextView tvTime, TextView tvPhone) {
        super(bindingComponent, root, localFieldCount);
        this.clChild = clChild;
        this.decoAvatar1 = decoAvatar1;
        this.decoAvatar2 = decoAvatar2;
        this.tvPinfen = tvPinfen;
        this.tvBrand = tvBrand;
        this.tvNumber = tvNumber;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.tvCustomer = tvCustomer;
        this.tvTime = tvTime;
        this.tvPhone = tvPhone;
    }
}
