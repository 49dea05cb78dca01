/*
 * Declares the view fields of a checkout layout together with the CheckoutViewModel variable bound
 * to it. Views are handed in through the constructor and kept as final fields. The view model
 * lives in a protected @Bindable field, which CheckoutBindingImpl sets through setViewModel and
 * reads in executeBindings to attach its wx and ali commands.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.ui.preview.CheckoutViewModel;

public abstract class CheckoutBinding extends ViewDataBinding {
    @NonNull
    public final Button payButton;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView wechatIcon;
    @NonNull
    public final ImageView alipayIcon;
    @NonNull
    public final ImageView unionIcon;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout wechatLayout;
    @NonNull
    public final RelativeLayout alipayLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View background;
    /**
     * Starts null. CheckoutBindingImpl.setViewModel assigns it, and executeBindings treats a null
     * value as having no commands to read.
     */
    @Bindable
    protected CheckoutViewModel viewModel;

    /**
     * Several parameters share a type (five ImageViews, three TextViews, two RelativeLayouts, two
     * Views), so a swapped argument still compiles but wires a field to a different view; callers
     * must follow this exact order.
     */
    protected CheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Button payButton, ImageView closeImage, ImageView wechatIcon, ImageView alipayIcon,
                              ImageView unionIcon, ImageView cardIcon, View divider, RelativeLayout wechatLayout,
                              RelativeLayout alipayLayout, TextView priceText, TextView totalText,
                              TextView titleText, View background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.closeImage = closeImage;
        this.wechatIcon = wechatIcon;
        this.alipayIcon = alipayIcon;
        this.unionIcon = unionIcon;
        this.cardIcon = cardIcon;
        this.divider = divider;
        this.wechatLayout = wechatLayout;
        this.alipayLayout = alipayLayout;
        this.priceText = priceText;
        this.totalText = totalText;
        this.titleText = titleText;
        this.background = background;
    }

}
