/*
 * Holds final references to twenty-nine views of one layout, among them TextViews, Buttons,
 * ImageViews, LinearLayouts, plain Views, a ProgressBar and a RecyclerView. It also holds a
 * protected PrintOrderDetailViewModel variable. A subclass passes every view to the protected
 * constructor, which forwards the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view once. The view fields are final and fixed at
 * construction. The view model field is not final and has no assignment in this class, so a
 * subclass is the one to fill it.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.ui.print.PrintOrderDetailViewModel;

public abstract class PrintOrderDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * dividerTop, dividerMiddle and dividerBottom, like spacer further down, are typed as plain
     * View, so only View methods are available on them without a cast.
     */
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final android.view.View dividerMiddle;
    @NonNull
    public final android.view.View dividerBottom;
    @NonNull
    public final android.widget.TextView orderNumberText;
    @NonNull
    public final android.widget.TextView orderTimeText;
    @NonNull
    public final android.widget.TextView orderStatusText;
    @NonNull
    public final android.widget.Button payButton;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.view.View spacer;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView quantityText;
    @NonNull
    public final android.widget.TextView totalText;
    @NonNull
    public final android.widget.LinearLayout itemsLayout;
    @NonNull
    public final android.widget.TextView subtotalText;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.TextView contactText;
    @NonNull
    public final android.widget.TextView remarkText;
    /**
     * This is the only ProgressBar in the binding, and its visibility is not set anywhere in this
     * class.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    /**
     * itemsRecycler is the only RecyclerView, and itemsLayout is a separate LinearLayout. Both are
     * kept, so code that shows items can reach either one.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsRecycler;
    @NonNull
    public final android.widget.TextView shippingText;
    @NonNull
    public final android.widget.TextView invoiceText;
    @NonNull
    public final android.widget.TextView discountText;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.LinearLayout buttonLayout;
    @NonNull
    public final android.widget.TextView noteText;

    // variables
    protected PrintOrderDetailViewModel viewModel;

    /**
     * Twenty-nine view arguments follow the three base arguments and bind by position only. Many
     * share a type, so swapping two TextView, View, Button or LinearLayout arguments still
     * compiles but wires the wrong view. The order must stay aligned with the subclass call.
     */
    protected PrintOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.view.View dividerTop
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
        , android.widget.TextView orderNumberText
        , android.widget.TextView orderTimeText
        , android.widget.TextView orderStatusText
        , android.widget.Button payButton
        , android.widget.ImageView statusIcon
        , android.view.View spacer
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView priceText
        , android.widget.TextView quantityText
        , android.widget.TextView totalText
        , android.widget.LinearLayout itemsLayout
        , android.widget.TextView subtotalText
        , android.widget.Button cancelButton
        , android.widget.TextView contactText
        , android.widget.TextView remarkText
        , android.widget.ProgressBar progressBar
        , android.widget.TextView emptyText
        , android.widget.LinearLayout footerLayout
        , androidx.recyclerview.widget.RecyclerView itemsRecycler
        , android.widget.TextView shippingText
        , android.widget.TextView invoiceText
        , android.widget.TextView discountText
        , android.widget.ImageView badgeImage
        , android.widget.LinearLayout buttonLayout
        , android.widget.TextView noteText
    ) {
        // This runs before any field is stored, as Java requires, so nothing called from the base
        // constructor can read these views.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.orderNumberText = orderNumberText;
        this.orderTimeText = orderTimeText;
        this.orderStatusText = orderStatusText;
        this.payButton = payButton;
        this.statusIcon = statusIcon;
        this.spacer = spacer;
        this.infoLayout = infoLayout;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.itemsLayout = itemsLayout;
        this.subtotalText = subtotalText;
        this.cancelButton = cancelButton;
        this.contactText = contactText;
        this.remarkText = remarkText;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.itemsRecycler = itemsRecycler;
        this.shippingText = shippingText;
        this.invoiceText = invoiceText;
        this.discountText = discountText;
        this.badgeImage = badgeImage;
        this.buttonLayout = buttonLayout;
        this.noteText = noteText;
    }

}
