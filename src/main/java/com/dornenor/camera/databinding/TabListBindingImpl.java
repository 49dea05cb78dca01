/*
 * Wraps an inflated view tree rooted at a LinearLayout as a binding holding a RecyclerView and a
 * Material TabLayout, with no data variables. mapBindings fills a 3-slot array, with the root in
 * slot 0 and the two children at the indices from sViewsWithIds. The private constructor casts
 * those slots and passes them to the base class in index order. mDirtyFlags tracks pending work
 * between invalidateAll and executeBindings.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornenor.camera.R;

/**
 * Binding for the fragment_specification layout. It declares no data variables.
 */
public class TabListBindingImpl extends RecyclerTabBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * R.id.recyclerView goes to slot 1 (first argument), and R.id.tabLayout goes to slot 2 (second
     * argument).
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TabListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root and the two indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to the Material TabLayout, so the view in the layout must be of that
        // class.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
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
        // Any variableId yields false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag, because nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
