/*
 * Holds final references to the views of a dressing screen, including two RecyclerViews and a
 * TabLayout, plus a slot for a DressingViewModel. Subclasses supply the views once.
 */
package com.dornenor.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dornenor.camera.ui.edit.dressing.DressingViewModel;

public abstract class DressingBinding2 extends ViewDataBinding {

    /**
     * This class never assigns it, so it stays null until a subclass or code in this package sets
     * it.
     */
    protected DressingViewModel mViewModel;

    public final FrameLayout rl1;
    public final ImageView backBtn;
    public final LinearLayout topLayout;
    public final RecyclerView dressingList;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;

    /**
     * dressingList and recyclerView are both RecyclerView, so their argument order alone decides
     * which field gets which list.
     */
    protected DressingBinding2(Object bindingComponent, View root, int localFieldCount,
            FrameLayout rl1, ImageView backBtn, LinearLayout topLayout,
            RecyclerView dressingList, RecyclerView recyclerView, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rl1 = rl1;
        this.backBtn = backBtn;
        this.topLayout = topLayout;
        this.dressingList = dressingList;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }
}
