/*
 * Holds final references to eighteen views of one layout: seven ImageViews, five RelativeLayouts,
 * one plain View and five TextViews. A subclass hands them all to the protected constructor. That
 * constructor passes the binding component, root and observed-field count up to ViewDataBinding
 * before storing the views, so each field is set exactly once and cannot be reassigned.
 */
package com.dornenor.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView image1;
    @NonNull
    public final android.widget.ImageView image2;
    @NonNull
    public final android.widget.ImageView image3;
    @NonNull
    public final android.widget.ImageView image4;
    @NonNull
    public final android.widget.ImageView image5;
    @NonNull
    public final android.widget.ImageView image6;
    @NonNull
    public final android.widget.ImageView image7;
    /**
     * The numbered cells run from one to five while the images above run to seven, so image and
     * cell numbers do not pair off one to one.
     */
    @NonNull
    public final android.widget.RelativeLayout cell1;
    @NonNull
    public final android.widget.RelativeLayout cell2;
    @NonNull
    public final android.widget.RelativeLayout cell3;
    @NonNull
    public final android.widget.RelativeLayout cell4;
    @NonNull
    public final android.widget.RelativeLayout cell5;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView label1;
    @NonNull
    public final android.widget.TextView label2;
    @NonNull
    public final android.widget.TextView label3;
    @NonNull
    public final android.widget.TextView label4;
    @NonNull
    public final android.widget.TextView label5;

    /**
     * Eighteen view arguments follow the three base arguments and are matched purely by position.
     * Because many share a type, an argument swapped within the ImageView, RelativeLayout or
     * TextView group still compiles but binds the wrong view.
     */
    protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image1
        , android.widget.ImageView image2
        , android.widget.ImageView image3
        , android.widget.ImageView image4
        , android.widget.ImageView image5
        , android.widget.ImageView image6
        , android.widget.ImageView image7
        , android.widget.RelativeLayout cell1
        , android.widget.RelativeLayout cell2
        , android.widget.RelativeLayout cell3
        , android.widget.RelativeLayout cell4
        , android.widget.RelativeLayout cell5
        , android.view.View divider
        , android.widget.TextView label1
        , android.widget.TextView label2
        , android.widget.TextView label3
        , android.widget.TextView label4
        , android.widget.TextView label5
    ) {
        // The base constructor runs before any view field is stored, as Java requires, so any code
        // run during it would still see these fields as null.
        super(_bindingComponent, _root, _localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.divider = divider;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

}
