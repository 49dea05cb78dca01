/*
 * Holds final references to a detail row's views: five value TextViews, a RelativeLayout, a
 * divider view and a LinearLayout.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding2 extends ViewDataBinding {

    public final TextView tvValue2;
    public final TextView tvValue1;
    public final RelativeLayout rl3;
    public final TextView tvValue3;
    public final TextView tvValue4;
    public final View line1;
    public final LinearLayout ll1;
    public final TextView tvValue5;

    /**
     * Note that tvValue2 comes before tvValue1 in this parameter list. A subclass must follow this
     * order, not the numeric one, or the two texts trade places.
     */
    protected ItemDetailBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView tvValue2, TextView tvValue1, RelativeLayout rl3, TextView tvValue3,
            TextView tvValue4, View line1, LinearLayout ll1, TextView tvValue5) {
        super(bindingComponent, root, localFieldCount);
        this.tvValue2 = tvValue2;
        this.tvValue1 = tvValue1;
        this.rl3 = rl3;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.line1 = line1;
        this.ll1 = ll1;
        this.tvValue5 = tvValue5;
    }
}
