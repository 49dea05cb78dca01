/*
 * Holds final references to thirteen views of one layout: eight TextViews, two ImageViews, one
 * LinearLayout and two RelativeLayouts. A subclass supplies them all through the protected
 * constructor. That constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view, so the fields cannot change afterward.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.widget.LinearLayout listLayout;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView subValueText;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.ImageView arrowIcon;

    /**
     * Arguments bind by position, and the TextViews are not contiguous, since iconView sits
     * between labelOne and labelTwo. Reordering this list or the subclass call breaks the mapping,
     * and swapping two TextViews still compiles.
     */
    protected TextListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView labelOne
        , android.widget.ImageView iconView
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.widget.LinearLayout listLayout
        , android.widget.TextView valueText
        , android.widget.TextView subValueText
        , android.widget.RelativeLayout headerLayout
        , android.widget.RelativeLayout footerLayout
        , android.widget.TextView actionText
        , android.widget.ImageView arrowIcon
    ) {
        // The base constructor runs first, as Java requires, and the view fields are still null
        // while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelOne = labelOne;
        this.iconView = iconView;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.listLayout = listLayout;
        this.valueText = valueText;
        this.subValueText = subValueText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionText = actionText;
        this.arrowIcon = arrowIcon;
    }

}
