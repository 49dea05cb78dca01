/*
 * Holds final references to the views of an info list item: five TextViews, an avatar ImageView
 * and a content LinearLayout.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemInfoBinding extends ViewDataBinding {

    public final TextView tvNote;
    public final TextView tvPhone;
    public final TextView tvAddress;
    public final TextView tvName;
    public final TextView tvStatus;
    public final ImageView ivAvatar;
    public final LinearLayout contentLayout;

    /**
     * Parameter order must match the subclass's arguments exactly. The five TextViews share one
     * type, so a misplaced argument is not caught at compile time.
     */
    protected ListItemInfoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvNote, TextView tvPhone, TextView tvAddress, TextView tvName,
            TextView tvStatus, ImageView ivAvatar, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.tvNote = tvNote;
        this.tvPhone = tvPhone;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.ivAvatar = ivAvatar;
        this.contentLayout = contentLayout;
    }
}
