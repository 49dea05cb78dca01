/*
 * Wraps an inflated view tree rooted at a RelativeLayout as a binding with eight id-carrying views
 * and no data variables. The views are a back ImageButton, a Button, two TextViews, two
 * LinearLayouts, a RecyclerView and a ViewPager. The public constructor has mapBindings fill a
 * 9-slot array, using sViewsWithIds for indices 1 to 8 and slot 0 for the root. The private
 * constructor casts those slots in order for the base class. mDirtyFlags is the only state, set by
 * invalidateAll and reset by executeBindings.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

/**
 * Binding for the album_fragment_image_preview layout. It declares no data variables.
 */
public class ToolbarBinding3 extends MainBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot order for mapBindings. For example, R.id.pager is slot 8, which is cast to ViewPager
     * and passed last. The constructor's cast list must follow any change here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.fBtn, 2);
        sViewsWithIds.put(R.id.statsTV5, 3);
        sViewsWithIds.put(R.id.llCategory, 4);
        sViewsWithIds.put(R.id.statsDeco, 5);
        sViewsWithIds.put(R.id.rComic, 6);
        sViewsWithIds.put(R.id.statsTV1, 7);
        sViewsWithIds.put(R.id.pager, 8);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts as -1 so the binding is pending before its first bind.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding3(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root and indices 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from its cast, such as slot 1 not being an ImageButton, fails
        // construction with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.viewpager.widget.ViewPager) bindings[8]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        // Returns false for each variableId, since none are declared.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag, since no expressions need evaluating.
            mDirtyFlags = 0;
        }
    }
}
