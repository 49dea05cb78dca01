/*
 * Holds final references to the views of a main screen: a back ImageButton, a Button, two stats
 * TextViews, two LinearLayouts, a RecyclerView and a ViewPager. A subclass passes the views in
 * once, and ViewDataBinding does the rebinding.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class MainBinding extends ViewDataBinding {

    public final ImageButton backBtn;
    public final Button fBtn;
    public final TextView statsTV5;
    public final LinearLayout llCategory;
    public final LinearLayout statsDeco;
    public final RecyclerView rComic;
    public final TextView statsTV1;
    public final ViewPager pager;

    /**
     * Stores each view once. statsTV5 and statsTV1, and llCategory and statsDeco, share types, so
     * only the argument order keeps them apart.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton backBtn, Button fBtn, TextView statsTV5, LinearLayout llCategory,
            LinearLayout statsDeco, RecyclerView rComic, TextView statsTV1, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.fBtn = fBtn;
        this.statsTV5 = statsTV5;
        this.llCategory = llCategory;
        this.statsDeco = statsDeco;
        this.rComic = rComic;
        this.statsTV1 = statsTV1;
        this.pager = pager;
    }
}
