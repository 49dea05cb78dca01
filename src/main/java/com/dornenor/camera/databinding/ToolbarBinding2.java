package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds final references to a toolbar header's views: a FrameLayout container, a RelativeLayout, a
 * LinearLayout, two AppCompatImageViews and four AppCompatTextViews. A subclass passes them in
 * once.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {

    public final FrameLayout flContainer;
    public final RelativeLayout headerLayout;
    public final AppCompatImageView icon;
    public final AppCompatImageView ivBack;
    public final LinearLayout ll4;
    public final AppCompatTextView statsTV;
    public final AppCompatTextView statsTV1;
    public final AppCompatTextView statsTV2;
    public final AppCompatTextView tvPay;

    /**
     * icon and ivBack share a type, as do statsTV, statsTV1, statsTV2 and tvPay. Only the argument
     * order links each view to its field, so a subclass that reorders them still compiles but
     * shows content in the wrong view.
     */
    protected ToolbarBinding2(Object bindingComponent, View root, int localFieldCount,
            FrameLayout flContainer, RelativeLayout headerLayout, AppCompatImageView icon,
            AppCompatImageView ivBack, LinearLayout ll4, AppCompatTextView statsTV,
            AppCompatTextView statsTV1, AppCompatTextView statsTV2, AppCompatTextView tvPay) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.headerLayout = headerLayout;
        this.icon = icon;
        this.ivBack = ivBack;
        this.ll4 = ll4;
        this.statsTV = statsTV;
        this.statsTV1 = statsTV1;
        this.statsTV2 = statsTV2;
        this.tvPay = tvPay;
    }
}
