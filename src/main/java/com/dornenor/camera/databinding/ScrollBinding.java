/*
 * Binds a layout whose only view is its ScrollView root, with no variables and no observed fields.
 * A null id map makes mapBindings fill a single slot with the root. The constructor clears that
 * view's binding tag, registers the binding on the root, and calls invalidateAll. executeBindings
 * only clears mDirtyFlags, so hasPendingBindings reports true just until the first pass.
 */
package com.dornenor.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollBinding extends PlainBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    private final ScrollView scrollView;

    static {
        // Null means no views are looked up by id, so only the tagged root is found.
        sViewsWithIds = null;
    }

    public ScrollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root is bound, so the parent receives no view references beyond the component,
        // the root and a zero observable count.
        super(bindingComponent, root, 0);
        this.scrollView = (ScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every change is ignored.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing reads the flags except hasPendingBindings, so clearing them ends the pending
            // state.
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
