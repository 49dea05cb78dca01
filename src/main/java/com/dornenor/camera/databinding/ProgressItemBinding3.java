/*
 * Holds final references to a progress item's views: a name TextView, two RelativeLayouts, one of
 * them for loading, and a ProgressBar.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding3 extends ViewDataBinding {

    public final TextView nameTV;
    public final RelativeLayout rl1;
    public final RelativeLayout loadingLayout;
    public final ProgressBar progressBar;

    /**
     * rl1 and loadingLayout share the RelativeLayout type, so a subclass must pass them in this
     * order.
     */
    protected ProgressItemBinding3(Object bindingComponent, View root, int localFieldCount,
            TextView nameTV, RelativeLayout rl1, RelativeLayout loadingLayout, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.nameTV = nameTV;
        this.rl1 = rl1;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
    }
}
