/*
 * Holds final references to a photo item's icon ImageView and its title and description TextViews.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoItemBinding extends ViewDataBinding {

    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvDesc;

    /**
     * tvTitle and tvDesc are both TextView, so the argument order decides which text lands where.
     */
    protected PhotoItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivIcon, TextView tvTitle, TextView tvDesc) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }
}
