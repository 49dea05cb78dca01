/*
 * Abstract binding base for a cart screen that holds seventeen view references and a protected
 * CartViewModel slot. A subclass constructor supplies every view in the order of the constructor
 * parameters. Each view is stored in a final public field, so screen code reaches the views
 * directly.
 */
package com.dornenor.camera.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class CartBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView tvTotalPrice;
    public final android.widget.TextView tvAddPrintTip;
    public final android.widget.CheckBox cbSelectAll;
    public final android.widget.LinearLayout addAddressLayout;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvContact;
    public final android.widget.RelativeLayout addressLayout;
    public final android.widget.RelativeLayout discountLayout;
    public final android.widget.TextView tvDefaultTag;
    public final android.widget.LinearLayout addPrintLayout;
    public final android.widget.TextView tvDiscountPrice;
    public final android.widget.TextView tvNameInitial;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.ProgressBar loadingBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView btnCheckout;
    public final android.widget.LinearLayout contentLayout;

    /**
     * This class never assigns the field, so it stays null until a subclass stores a view model;
     * being protected, it can be written only from subclasses and this package.
     */
    protected com.dornenor.camera.ui.print.CartViewModel cartViewModel;

    /**
     * Every argument after _localFieldCount is a view. Many share the type TextView or
     * LinearLayout, so a subclass call that swaps two of them still compiles but wires the wrong
     * view to a field.
     */
    protected CartBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView tvTotalPrice, android.widget.TextView tvAddPrintTip, android.widget.CheckBox cbSelectAll, android.widget.LinearLayout addAddressLayout, android.widget.TextView tvAddress, android.widget.TextView tvContact, android.widget.RelativeLayout addressLayout, android.widget.RelativeLayout discountLayout, android.widget.TextView tvDefaultTag, android.widget.LinearLayout addPrintLayout, android.widget.TextView tvDiscountPrice, android.widget.TextView tvNameInitial, android.widget.LinearLayout bottomLayout, android.widget.ProgressBar loadingBar, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView btnCheckout, android.widget.LinearLayout contentLayout) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTotalPrice = tvTotalPrice;
        this.tvAddPrintTip = tvAddPrintTip;
        this.cbSelectAll = cbSelectAll;
        this.addAddressLayout = addAddressLayout;
        this.tvAddress = tvAddress;
        this.tvContact = tvContact;
        this.addressLayout = addressLayout;
        this.discountLayout = discountLayout;
        this.tvDefaultTag = tvDefaultTag;
        this.addPrintLayout = addPrintLayout;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvNameInitial = tvNameInitial;
        this.bottomLayout = bottomLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.btnCheckout = btnCheckout;
        this.contentLayout = contentLayout;
    }
}
